package com.MT.xxxtrigger50xxx;

import com.MT.triggersUtility.Saveable;
import com.MT.triggersUtility.TUInterface.TUInterfaceScrolling;
import com.MT.triggersUtility.TUItems;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.MainMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * One player's stored data, saved under "Player Data" with the player's UUID as file name.
 */
public class PlayerData extends Saveable {
	private static final long serialVersionUID = 4417620553118027461L;

	private static HashMap<String, PlayerData> players = new HashMap<>();

	private ArrayList<String> sharedWith = new ArrayList<>();
	private ArrayList<String> techs = new ArrayList<>();
	//the needed-item list as stack strings
	private ArrayList<String> groceryList = new ArrayList<>();

	public PlayerData(String uuid) {
		super("Player Data", uuid);
	}

	@Override
	public void onCreate(boolean firstTime) {
		// Keyed by the file name, which is the UUID string, so getPlayerData finds this instance.
		players.put(getFileName(), this);
	}

	public static PlayerData getPlayerData(String uuid) {
		PlayerData pd = players.get(uuid);
		// An unknown UUID gives a new PlayerData, never null.
		return pd != null ? pd : new PlayerData(uuid);
	}

	//a null tech gates nothing; without technology progression every tech counts as had
	public boolean hasTech(String tech) {
		return tech == null || !MineMain.useTechnology || techs.contains(tech);
	}

	public ArrayList<String> getSharedWith() {
		return sharedWith;
	}

	/**
	 * Stores the items still needed for forItem and shows the list in chat. source names the
	 * device it came from and may be null.
	 */
	public void setGroceryList(ArrayList<ItemStack> items, ItemStack forItem, String source) {
		// The list is replaced, not appended, and it is stored even when the player is offline.
		groceryList = new ArrayList<>();
		for (ItemStack stack : items) groceryList.add(TUItems.createStackString(stack));
		// An offline player gives null, so the list is kept but nothing is sent.
		Player player = Bukkit.getPlayer(UUID.fromString(getFileName()));
		if (player == null) return;
		MineUtil.sendMessage(player, "Needed items for " + Device.getMissingName(forItem) + (source == null ? "" : " (" + source + ")"));
		for (ItemStack stack : items) player.sendMessage(ChatColor.WHITE + " - " + Device.getMissingName(stack) + " x" + stack.getAmount());
	}

	/**
	 * The online players other than the viewer, as heads. Clicking one adds it to or removes it
	 * from the viewer's shared list.
	 */
	public static void openFactorySharing(Player player) {
		MainMenu.lastMenu.put(player.getUniqueId(), "Sharing");
		PlayerData pd = getPlayerData(player.getUniqueId().toString());
		ArrayList<Player> others = new ArrayList<>(Bukkit.getOnlinePlayers());
		// others is fixed when the menu opens, so players who join later do not appear.
		others.remove(player);
		TUInterfaceScrolling face = new TUInterfaceScrolling(MineItems.goldBold() + "Factory Sharing", 6) {
			@Override
			public ItemStack defineScrolling(int i) {
				if (i >= others.size()) return null;
				boolean shared = pd.sharedWith.contains(others.get(i).getUniqueId().toString());
				return TUItems.createItem(Material.PLAYER_HEAD, MineItems.goldBold() + others.get(i).getName(),
						TUItems.basicLore(MineUtil.colon(" Sharing", shared ? "Yes" : "No"), MineUtil.colon(" Left Click", "Toggle")));
			}

			@Override
			public void scrollingActionClick(Player p, ItemStack item, InventoryClickEvent event) {
				// There are 45 heads a page. For example, page 1 slot 3 is others index 48.
				String uuid = others.get(getPage() * 45 + event.getSlot()).getUniqueId().toString();
				// remove returns false when the UUID was not listed, so a click toggles and never
				// adds a duplicate.
				if (!pd.sharedWith.remove(uuid)) pd.sharedWith.add(uuid);
				// Saved on every toggle.
				pd.save();
				p.playSound(p.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
				updateScrolling();
			}
		};
		MineUtil.addControlRow(face, p -> MainMenu.openGuideMenu(p, null));
		face.updateScrolling();
		face.openInterface(player);
	}
}
