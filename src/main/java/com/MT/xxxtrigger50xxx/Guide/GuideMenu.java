/*
 * Builds the guide: a list of books, one per ItemMenu category except ANY, and a scrolling page
 * per category filled from ItemMenu.getItems. populateGuideCategorys must fill the list before it
 * is opened, since book indexes are read from it. Each player's last page is remembered, so a
 * later call with last set returns straight there.
 */
package com.MT.xxxtrigger50xxx.Guide;

import com.MT.triggersUtility.TUInterface.TUIComponent;
import com.MT.triggersUtility.TUInterface.TUInterface;
import com.MT.triggersUtility.TUInterface.TUInterfaceScrolling;
import com.MT.triggersUtility.TUItems;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The guide: one page per item category, listing that category's items with their lore.
 */
public class GuideMenu {

	/**
	 * Category order here is the book order; the book at slot 10 + i opens categories.get(i).
	 */
	private static ArrayList<ItemMenu.Category> categories = new ArrayList<>();
	//the page each player last had open
	private static HashMap<UUID, ItemMenu.Category> lastPage = new HashMap<>();

	public static void populateGuideCategorys() {
		// Clearing first keeps a second call from listing every category twice.
		categories.clear();
		for (ItemMenu.Category cat : ItemMenu.Category.values()) {
			if (cat != ItemMenu.Category.ANY) categories.add(cat);
		}
	}

	//last: reopen the page the player last had open, if any
	public static void openGuideMenu(Player player, boolean last) {
		MainMenu.lastMenu.put(player.getUniqueId(), "Guide");
		if (last && lastPage.containsKey(player.getUniqueId())) {
			openPage(player, lastPage.get(player.getUniqueId()));
			return;
		}
		// Forgets the old page so leaving from the list makes the next last-true call open the
		// list, not a stale page.
		lastPage.remove(player.getUniqueId());
		openCategoryMenu(player, "Minetorio Guide", categories, (p, i) -> openPage(p, categories.get(i)), p -> MainMenu.openGuideMenu(p, null));
	}

	private static void openPage(Player player, ItemMenu.Category cat) {
		MainMenu.lastMenu.put(player.getUniqueId(), "Guide");
		lastPage.put(player.getUniqueId(), cat);
		ArrayList<ItemStack> items = ItemMenu.getItems(cat);
		// Six rows: 45 scrolling slots above the control row that addControlRow adds.
		TUInterfaceScrolling face = new TUInterfaceScrolling(MineItems.goldBold() + name(cat), 6) {
			@Override
			public ItemStack defineScrolling(int i) {
				// Past the end, e.g. index 5 with five items, it returns null.
				return i < items.size() ? items.get(i) : null;
			}
		};
		// The return arrow opens the category list with last false.
		MineUtil.addControlRow(face, p -> openGuideMenu(p, false));
		face.updateScrolling();
		face.openInterface(player);
	}

	/**
	 * A three-row menu with one book per category (slots 10 on) and a return arrow in slot 22.
	 */
	static void openCategoryMenu(Player player, String title, List<?> cats, BiConsumer<Player, Integer> open, Consumer<Player> back) {
		TUInterface face = new TUInterface(MineItems.goldBold() + title, 3);
		// Panes go in all 27 slots of the three rows before the books and the arrow are added.
		for (int i = 0; i < 27; i++) face.addComponent(new TUIComponent(i, MainMenu.createGoldPane()));
		for (int i = 0; i < cats.size(); i++) {
			final int index = i;
			// Slot is 10 + i, so seven categories take slots 10 to 16.
			face.addComponent(new TUIComponent(10 + i, TUItems.createItem(Material.BOOK, MineItems.goldBold() + name(cats.get(i)))) {
				@Override
				public void onLeftClick(Player p) {
					p.playSound(p.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
					open.accept(p, index);
				}
			});
		}
		face.addComponent(new TUIComponent(22, MainMenu.createReturnArrow()) {
			@Override
			public void onLeftClick(Player p) {
				p.playSound(p.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
				back.accept(p);
			}
		});
		face.openInterface(player);
	}

	//POWER -> Power
	static String name(Object cat) {
		String s = cat.toString();
		// Keeps the first character and lowercases the rest, e.g. MANUFACTORING gives
		// Manufactoring; an empty toString would throw.
		return s.charAt(0) + s.substring(1).toLowerCase();
	}

	public static TUIComponent pane(Material mat, int slot) {
		return new TUIComponent(slot, TUItems.createItem(mat, " "));
	}
}
