/*
 * Lets a player edit the stack lists in MinetorioTables.table, one per Category: a book menu picks
 * the category, then a scrolling page lists its stacks with an add entry in front. Every change is
 * saved at once.
 */
package com.MT.xxxtrigger50xxx.Guide;

import com.MT.triggersUtility.TUInterface.TUInterfaceScrolling;
import com.MT.triggersUtility.TUItems;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Lets ops edit the item tables of MinetorioTables, one per category.
 */
public class TablesMenu {

	//the item categories of ItemMenu, ANY left out
	public enum Category {
		POWER, MANUFACTORING, LOGISTICS, AUTOMATION, DEFENSE, TOOLS, COMPONENTS
	}

	public static void openTablesMenu(Player player) {
		List<Category> cats = Arrays.asList(Category.values());
		GuideMenu.openCategoryMenu(player, "Minetorio Tables", cats, (p, i) -> openTable(p, cats.get(i)), p -> MainMenu.openGuideMenu(p, null));
	}

	/**
	 * The first entry adds the cursor item to the table; clicking a listed item removes it.
	 */
	private static void openTable(Player player, Category cat) {
		// Needs enableTables to have run; it gives each category a list, so this get is not null.
		ArrayList<String> table = MinetorioTables.table.tables.get(cat);
		ItemStack add = TUItems.createItem(Material.LIME_CONCRETE, MineItems.goldBold() + "Add Item",
				TUItems.basicLore(ChatColor.WHITE + "Click this with an item on your cursor to add it."));
		TUInterfaceScrolling face = new TUInterfaceScrolling(MineItems.goldBold() + GuideMenu.name(cat) + " Table", 6) {
			@Override
			public ItemStack defineScrolling(int i) {
				if (i == 0) return add;
				// Entry i shows stored string i - 1, because index 0 is the add button.
				return i <= table.size() ? TUItems.createStackFromString(table.get(i - 1)) : null;
			}

			@Override
			public void scrollingActionClick(Player p, ItemStack item, InventoryClickEvent event) {
				// 45 scrolling slots per page, so page 1, slot 3 gives 48 and removes stored entry
				// 47.
				int index = getPage() * 45 + event.getSlot();
				// Index 0 adds the cursor stack as a string; an empty cursor changes nothing and
				// skips the save.
				if (index > 0) table.remove(index - 1);
				else if (TUItems.isValid(event.getCursor())) table.add(TUItems.createStackString(event.getCursor()));
				else return;
				MinetorioTables.table.save();
				updateScrolling();
			}
		};
		MineUtil.addControlRow(face, TablesMenu::openTablesMenu);
		face.updateScrolling();
		face.openInterface(player);
	}
}
