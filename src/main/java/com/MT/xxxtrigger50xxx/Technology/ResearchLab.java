/*
 * Defines the Research Lab device, placed as a brewing stand, and the menu that lists
 * technologies. addDevice registers the class under its spaced name and adds its item to the
 * guide's manufacturing category. openResearchSelect builds a six-row scrolling menu from a
 * snapshot of TechTree's names, with a control row leading back to the guide.
 */
package com.MT.xxxtrigger50xxx.Technology;

import com.MT.triggersUtility.TUInterface.TUInterfaceScrolling;
import com.MT.triggersUtility.TUItems;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.Guide.MainMenu;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineUtil;
import com.MT.xxxtrigger50xxx.MinetorioListener;
import com.MT.xxxtrigger50xxx.PlayerData;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ResearchLab extends Device {

	private static final long serialVersionUID = -3302914575520871467L;
	private static String classSpacedNamed = "Research Lab";

	public ResearchLab(Location loc) {
		super(loc);
		setMaterial("BREWING_STAND");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, ResearchLab.class);
		// The device stack comes from a lab built with a null location, used only for its item.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.MANUFACTORING, new ResearchLab(null).getDeviceStack(), false);
	}

	/**
	 * Lists every technology TechTree holds: its description, cost, requirements and whether the
	 * player has it.
	 */
	public static void openResearchSelect(Player player, ResearchLab lab) {
		MainMenu.lastMenu.put(player.getUniqueId(), "Research");
		PlayerData pd = PlayerData.getPlayerData(player.getUniqueId().toString());
		// getAllTechs returns a copy of the names in insertion order, so index i names the same
		// tech on every redraw.
		ArrayList<String> techs = TechTree.getAllTechs();
		TUInterfaceScrolling face = new TUInterfaceScrolling(MineItems.goldBold() + "Research", 6) {
			@Override
			public ItemStack defineScrolling(int i) {
				if (i >= techs.size()) return null;
				TechTree.Tech tech = TechTree.techs.get(techs.get(i));
				ArrayList<String> lore = MineUtil.wrapText(tech.desc, 45, ChatColor.GRAY);
				lore.add(" ");
				lore.add(MineItems.whiteBold() + "Cost");
				for (ItemStack stack : tech.cost) lore.add(ChatColor.WHITE + " - " + Device.getMissingName(stack) + " x" + stack.getAmount());
				lore.add(MineItems.whiteBold() + "Requirements");
				for (String req : tech.requirements) lore.add(ChatColor.WHITE + " - " + req);
				lore.add(" ");
				// Every tech shows Yes when technology progression is off, because hasTech then
				// returns true.
				lore.add(MineUtil.colon(" Researched", pd.hasTech(techs.get(i)) ? "Yes" : "No"));
				return TUItems.createItem(Material.PAPER, MineItems.goldBold() + techs.get(i), lore);
			}
		};
		MineUtil.addControlRow(face, p -> MainMenu.openGuideMenu(p, null));
		// The first page is filled before the menu is opened.
		face.updateScrolling();
		face.openInterface(player);
	}
}
