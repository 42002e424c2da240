/*
 * Builds and opens the main hub inventory menu, a 4-argument-sized TUInterface whose clickable
 * icons each open another menu. openGuideMenu first checks whether a "Last" request can be
 * redirected through the per-player lastMenu map. Otherwise it records "Main" for the player and
 * lays out gold pane borders, then the feature icons, then the operator-only icons. Each icon
 * factory builds an ItemStack with name, lore and model data, and wraps it in a TUIComponent fixed
 * to one slot. The anonymous subclasses override onLeftClick or onRightClick to open the target
 * menu and play a click sound.
 */
package com.MT.xxxtrigger50xxx.Guide;

import com.MT.triggersUtility.TUInterface.TUIComponent;
import com.MT.triggersUtility.TUInterface.TUInterface;
import com.MT.triggersUtility.TUItems;
import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.ConfigEditor;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineMain;
import com.MT.xxxtrigger50xxx.MineUtil;
import com.MT.xxxtrigger50xxx.PlayerData;
import com.MT.xxxtrigger50xxx.Recipes.MineRecipes;
import com.MT.xxxtrigger50xxx.Technology.ResearchLab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.components.CustomModelDataComponent;

public class MainMenu {
	/**
	 * Maps a player's UUID to the name of the menu to reopen for a "Last" request; this class only
	 * ever writes "Main", on each fresh build of the hub.
	 */
	public static HashMap<UUID, String> lastMenu = new HashMap<UUID, String>();

	public static void openGuideMenu(Player player, String from) {
		// Redirection happens only when from is exactly "Last" and the player has an entry; a null
		// from, any other from, or a missing entry skips straight to building the hub.
		if (from != null && from.equals("Last") && lastMenu.containsKey(player.getUniqueId())) {
			String target = lastMenu.get(player.getUniqueId());
			if (target.equals("Research")) {
				ResearchLab.openResearchSelect(player, null);
			}
			if (target.equals("Guide")) {
				GuideMenu.openGuideMenu(player, true);
			}
			if (target.equals("Recipes")) {
				MineRecipes.openRecipeViewer(player, "Last", "Main Menu", null, false);
			}
			if (target.equals("Items")) {
				ItemMenu.openItemMenu(player);
			}
			if (target.equals("Sharing")) {
				PlayerData.openFactorySharing(player);
			}
			// After the dispatch above, only a stored "Main" falls through to rebuild the hub;
			// every other stored value returns here, whether or not one of the branches above
			// matched it.
			if (target.equals("Main")) {
			} else {
				return;
			}
		}

		// Recorded before the layout is built, so a later "Last" request from this player routes
		// back to the hub.
		lastMenu.put(player.getUniqueId(), "Main");
		TUInterface guideInterface = new TUInterface(MineItems.goldBold() + "Minetorio", 4);

		// Fills the top row (slots 0 to 8) and the bottom row (slots 27 to 35), which also cover
		// slots 4, 8 and 31 that later icons are placed on.
		fillRowWithGoldPanes(guideInterface, 0);
		fillRowWithGoldPanes(guideInterface, 27);

		// Slots 9 and 18 are the left edge of the two middle rows, matched by 17 and 26 on the
		// right, completing the border.
		guideInterface.addComponent(createComponentForSlot(9, createGoldPane()));
		guideInterface.addComponent(createComponentForSlot(18, createGoldPane()));

		guideInterface.addComponent(createResearchComponent());
		guideInterface.addComponent(createHelpComponent());
		guideInterface.addComponent(createItemsComponent());
		guideInterface.addComponent(createRecipeComponent());

		// The free-edition notice needs both MineMain.isFree and operator status; non-operators
		// never get it.
		if (MineMain.isFree && player.isOp()) {
			guideInterface.addComponent(createFreeComponent());
		}

		guideInterface.addComponent(createComponentForSlot(17, createGoldPane()));
		guideInterface.addComponent(createComponentForSlot(26, createGoldPane()));

		// The config icon is added only for operators, and lands on slot 4 inside the top pane
		// row.
		if (player.isOp()) {
			guideInterface.addComponent(createConfigComponent());
		}
		guideInterface.addComponent(createSharingComp());
		guideInterface.addComponent(infoComp());
		guideInterface.openInterface(player);
	}

	/**
	 * Replaces the pane's custom model data float list with the single value 9500; the white and
	 * yellow variants below differ only in material and float value.
	 */
	public static ItemStack createGoldPane() {
		ItemStack pane = TUItems.createItem(Material.ORANGE_STAINED_GLASS_PANE, " ");
		ItemMeta meta = pane.getItemMeta();
		CustomModelDataComponent cmd = meta.getCustomModelDataComponent();
		ArrayList<Float> floats = new ArrayList<Float>();
		floats.add(9500f);
		cmd.setFloats(floats);
		meta.setCustomModelDataComponent(cmd);
		pane.setItemMeta(meta);
		return pane;
	}

	public static ItemStack createWhitePane() {
		ItemStack pane = TUItems.createItem(Material.WHITE_STAINED_GLASS_PANE, " ");
		ItemMeta meta = pane.getItemMeta();
		CustomModelDataComponent cmd = meta.getCustomModelDataComponent();
		ArrayList<Float> floats = new ArrayList<Float>();
		floats.add(9501f);
		cmd.setFloats(floats);
		meta.setCustomModelDataComponent(cmd);
		pane.setItemMeta(meta);
		return pane;
	}

	public static ItemStack createYellowPane() {
		ItemStack pane = TUItems.createItem(Material.YELLOW_STAINED_GLASS_PANE, " ");
		ItemMeta meta = pane.getItemMeta();
		CustomModelDataComponent cmd = meta.getCustomModelDataComponent();
		ArrayList<Float> floats = new ArrayList<Float>();
		floats.add(9521f);
		cmd.setFloats(floats);
		meta.setCustomModelDataComponent(cmd);
		pane.setItemMeta(meta);
		return pane;
	}

	public static ItemStack createReturnArrow() {
		ItemStack arrow = TUItems.createItem(Material.SPECTRAL_ARROW, ChatColor.GOLD + "" + ChatColor.BOLD + "Return",
				null);
		// Uses the int overload of TUItems.setModelData instead of the float list used by the
		// panes.
		arrow = TUItems.setModelData(arrow, 9511);
		return arrow;
	}

	/**
	 * Adds nine consecutive slots starting at startSlot, each with a newly built pane; for
	 * startSlot 27 this covers 27 through 35, so startSlot should be a row start for the fill to
	 * stay on one row.
	 */
	public static void fillRowWithGoldPanes(TUInterface guideInterface, int startSlot) {
		for (int i = startSlot; i < startSlot + 9; i++) {
			guideInterface.addComponent(new TUIComponent(i, createGoldPane()));
		}
	}

	/**
	 * Thin wrapper so plain decorative components read the same as the icon factories.
	 */
	private static TUIComponent createComponentForSlot(int slot, ItemStack item) {
		return new TUIComponent(slot, item);
	}

	private static TUIComponent infoComp() {
		ItemStack comp = TUItems.createItem(Material.BELL, MineItems.goldBold() + "Info");
		ArrayList<String> lore = new ArrayList<String>();
		// Wraps the help text to width 45 with white passed as the colour argument; each returned
		// line is prefixed with white again below before being added as lore.
		List<String> ll = MineUtil
				.wrapText("This bell icon is present in multiple menus, use it for extra help! You can also click this for a link to the Minetorio wiki!", 45, ChatColor.WHITE, 1);
		for (String s : ll) {
			lore.add(ChatColor.WHITE + s);
		}
		TUItems.addLore(comp, lore);
		comp = TUItems.setModelData(comp, 9502);
		// Slot 31 is the middle of the bottom row, so this icon sits on a slot already filled by
		// the bottom pane row.
		return new TUIComponent(31, comp) {
			@Override
			public void onLeftClick(Player player) {
				// A left click only sends the link as a chat message; the menu stays open.
				MineUtil.sendMessage(player, "https://docs.factory-wiki.example");
			}
		};
	}

	private static TUIComponent createSharingComp() {
		ItemStack comp = TUItems.createItem(Material.PLAYER_HEAD, MineItems.goldBold() + "Factory Sharing");
		TUItems.addLore(comp, MineUtil.colon(" Left Click", "Open"));
		TUItems.addLore(comp, MineUtil.colon(" Command", "/mt sharing"));
		comp = TUItems.setModelData(comp, 9560);
		// Slot 22 is the centre of the third row, between the research (20) and items (24) icons.
		return new TUIComponent(22, comp) {
			@Override
			public void onLeftClick(Player player) {
				// The target menu is opened first and the click sound is played afterwards; the
				// other icon handlers below follow the same order.
				PlayerData.openFactorySharing(player);
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1.0f, 1.0f);
			}
		};
	}

	/**
	 * Informational icon at slot 8, the top-right corner; its lore lists extra content and its
	 * item is given a glow.
	 */
	private static TUIComponent createFreeComponent() {
		ItemStack free = TUItems.createItem(Material.GOLD_BLOCK, MineItems.goldBold() + "Whats Premium?");
		ArrayList<String> tempLore = new ArrayList<String>();
		tempLore.add(MineItems.whiteBold() + "Only visible to admins");
		tempLore.add(" ");
		tempLore.add(MineItems.whiteBold() + "--Whats In Premium?--");
		tempLore.add(ChatColor.WHITE + "- Over 55 more devices and items!");
		tempLore.add(ChatColor.WHITE + "- Over 30+ more config options");
		tempLore.add(" ");
		tempLore.add(MineItems.whiteBold() + "--Popular Premium Features--");
		tempLore.add(ChatColor.WHITE + "- Electric Furnaces");
		tempLore.add(ChatColor.WHITE + "- Autominers & Deep Drills");
		tempLore.add(ChatColor.WHITE + "- Teleporters & Elevators");
		tempLore.add(ChatColor.WHITE + "- Item Teleporter / Locomotives");
		tempLore.add(ChatColor.WHITE + "- Research & Technology");
		free = TUMaths.addGlow(free);
		TUItems.addLore(free, tempLore);
		free = TUItems.setModelData(free, 9510);
		// The anonymous body adds no overrides, so this icon gets no click handling of its own.
		return new TUIComponent(8, free) {
		};
	}

	private static TUIComponent createResearchComponent() {
		ItemStack research = TUItems.createItem(Material.BREWING_STAND, MineItems.goldBold() + "Research");
		TUItems.addLore(research, MineUtil.colon(" Left Click", "Open"));
		TUItems.addLore(research, MineUtil.colon(" Command", "/mt research"));
		research = TUItems.setModelData(research, 9505);
		return new TUIComponent(20, research) {
			@Override
			public void onLeftClick(Player player) {
				ResearchLab.openResearchSelect(player, null);
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1.0f, 1.0f);
			}
		};
	}

	private static TUIComponent createHelpComponent() {
		ItemStack help = TUItems.createItem(Material.KNOWLEDGE_BOOK, MineItems.goldBold() + "Minetorio Guide");
		TUItems.addLore(help, MineUtil.colon(" Left Click", "Open"));
		TUItems.addLore(help, MineUtil.colon(" Command", "/mt guide"));
		help = TUItems.setModelData(help, 9506);
		// Slots 12 and 14 sit side by side in the second row, with the guide on the left and
		// recipes on the right.
		return new TUIComponent(12, help) {
			@Override
			public void onLeftClick(Player player) {
				// Passes false, while the "Last" redirect in openGuideMenu passes true for the
				// same menu.
				GuideMenu.openGuideMenu(player, false);
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1.0f, 1.0f);
			}
		};
	}

	private static TUIComponent createRecipeComponent() {
		ItemStack recipes = TUItems.createItem(Material.ENCHANTED_BOOK, MineItems.goldBold() + "Minetorio Recipes");
		TUItems.addLore(recipes, MineUtil.colon(" Left Click", "Open"));
		TUItems.addLore(recipes, MineUtil.colon(" Command", "/mt recipes"));
		recipes = TUItems.setModelData(recipes, 9507);
		return new TUIComponent(14, recipes) {
			@Override
			public void onLeftClick(Player player) {
				// Uses the same arguments as the "Recipes" branch of the "Last" redirect, so both
				// paths open the viewer identically.
				MineRecipes.openRecipeViewer(player, "Last", "Main Menu", null, false);
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1.0f, 1.0f);
			}
		};
	}

	private static TUIComponent createItemsComponent() {
		ItemStack items = TUItems.createItem(Material.PAPER, MineItems.goldBold() + "Minetorio Items");
		TUItems.addLore(items, MineUtil.colon(" Left Click", "Open"));
		TUItems.addLore(items, MineUtil.colon(" Command", "/mt items"));
		items = TUItems.setModelData(items, 9508);
		return new TUIComponent(24, items) {
			@Override
			public void onLeftClick(Player player) {
				ItemMenu.openItemMenu(player);
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1.0f, 1.0f);
			}
		};
	}

	/**
	 * The only icon with two click actions: a left click edits the config and a right click opens
	 * the tables menu.
	 */
	private static TUIComponent createConfigComponent() {
		ItemStack config = TUItems.createItem(Material.REDSTONE_BLOCK, MineItems.goldBold() + "Minetorio Config");
		TUItems.addLore(config, MineUtil.colon(" Left Click", "Edit Config"));
		TUItems.addLore(config, MineUtil.colon(" Right Click", "Edit Tables"));
		TUItems.addLore(config, MineUtil.colon(" Command", "/mt config"));
		TUItems.addLore(config, " ");
		TUItems.addLore(config, MineItems.whiteBold() + " Only visible to admins");
		config = TUItems.setModelData(config, 9509);
		return new TUIComponent(4, config) {
			@Override
			public void onLeftClick(Player player) {
				ConfigEditor.openConfigEditor(player);
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1.0f, 1.0f);
			}

			@Override
			public void onRightClick(Player player) {
				TablesMenu.openTablesMenu(player);
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1.0f, 1.0f);
			}
		};
	}
}
