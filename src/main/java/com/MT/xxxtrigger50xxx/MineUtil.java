package com.MT.xxxtrigger50xxx;

import com.MT.triggersUtility.TUInterface.TUIComponent;
import com.MT.triggersUtility.TUInterface.TUInterfaceScrolling;
import com.MT.triggersUtility.TUItems;
import com.MT.xxxtrigger50xxx.Guide.MainMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MineUtil {

	/**
	 * Players waiting to type a line in chat. MinetorioListener takes the entry out and hands it
	 * the message.
	 */
	public static HashMap<UUID, Consumer<String>> chatInput = new HashMap<>();

	/**
	 * A second call before the player chats replaces the first callback; only the latest one runs.
	 */
	public static void awaitChat(Player p, Consumer<String> then) {
		chatInput.put(p.getUniqueId(), then);
	}

	public static ItemStack getLeftScollingStack() {
		return TUItems.createItem(Material.ARROW, MineItems.goldBold() + "Previous Page");
	}

	public static ItemStack getRightScrollingStack() {
		return TUItems.createItem(Material.ARROW, MineItems.goldBold() + "Next Page");
	}

	//splits on spaces into lines of at most width characters (a longer word gets its own line)
	public static ArrayList<String> wrapText(String text, int width) {
		ArrayList<String> lines = new ArrayList<>();
		String line = "";
		for (String word : text.trim().split("\\s+")) {
			// The 1 counts the space that would join the word to the line.
			if (!line.isEmpty() && line.length() + 1 + word.length() > width) {
				lines.add(line);
				line = word;
			} else line = line.isEmpty() ? word : line + " " + word;
		}
		if (!line.isEmpty()) lines.add(line);
		return lines;
	}

	public static ArrayList<String> wrapText(String text, int width, ChatColor color) {
		return wrapText(text, width, color, 0);
	}

	//each line starts with the colour and the given number of spaces
	public static ArrayList<String> wrapText(String text, int width, ChatColor color, int spaces) {
		ArrayList<String> lines = new ArrayList<>();
		// The colour code and the indent come on top of width, so a line can be longer than width.
		for (String line : wrapText(text, width)) lines.add(color + " ".repeat(spaces) + line);
		return lines;
	}

	public static String colon(String label, String value) {
		return ChatColor.GOLD + label + ": " + ChatColor.WHITE + value;
	}

	public static void sendMessage(Player player, String message) {
		player.sendMessage(MineMain.getBanner() + ChatColor.WHITE + message);
	}

	public static void sendWarning(Player player, String message) {
		player.sendMessage(MineMain.getBanner() + ChatColor.RED + message);
	}

	//what "Permission Masking" shows for a permission, or the permission itself
	public static String getPermissionMask(String permission) {
		// A permission with no mask comes back unchanged.
		return MineMain.builtPermissionMask.getOrDefault(permission, permission);
	}

	public static TUIComponent createInfoComponent(int slot, String text) {
		ItemStack bell = TUItems.createItem(Material.BELL, MineItems.goldBold() + "Info", wrapText(text, 45, ChatColor.WHITE));
		return new TUIComponent(slot, TUItems.setModelData(bell, 9502));
	}

	//the page itself is turned by TUInterfaceScrolling once this is set as its left or right component
	public static TUIComponent createLeftScroll(int slot) {
		return clickSound(slot, getLeftScollingStack());
	}

	public static TUIComponent createRightScroll(int slot) {
		return clickSound(slot, getRightScrollingStack());
	}

	private static TUIComponent clickSound(int slot, ItemStack stack) {
		return new TUIComponent(slot, stack) {
			@Override
			public void onLeftClick(Player player) {
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
			}
		};
	}

	/**
	 * Six-row scrolling menus: slots 0-44 scroll, the bottom row holds panes, the arrows (47, 51)
	 * and a return arrow (49) that runs back.
	 */
	public static void addControlRow(TUInterfaceScrolling face, Consumer<Player> back) {
		ArrayList<Integer> slots = new ArrayList<>();
		// Slots 0 to 44 in order, so an item's index is page * 45 + slot.
		for (int i = 0; i < 45; i++) slots.add(i);
		face.setScrollingSlots(slots);
		// The bottom row, slots 45 to 53, gets panes before the controls are added.
		for (int i = 45; i < 54; i++) face.addComponent(new TUIComponent(i, MainMenu.createGoldPane()));
		TUIComponent left = createLeftScroll(47);
		TUIComponent right = createRightScroll(51);
		face.addComponent(left);
		face.addComponent(right);
		face.setLeftComp(left);
		face.setRightComp(right);
		face.addComponent(new TUIComponent(49, MainMenu.createReturnArrow()) {
			@Override
			public void onLeftClick(Player player) {
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
				back.accept(player);
			}
		});
	}

	//the Logistic Robot's base stack; MineItems names it
	public static ItemStack getLogiBot() {
		return new ItemStack(Material.PLAYER_HEAD);
	}
}
