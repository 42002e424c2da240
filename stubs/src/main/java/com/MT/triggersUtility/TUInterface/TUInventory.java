// Replacement for the maker's utility library (com.MT.triggersUtility): the listener routing clicks in menus; plain inventories.
package com.MT.triggersUtility.TUInterface;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import com.MT.triggersUtility.TUItems;

public class TUInventory implements Listener {
	public static Inventory createInventory(String title, int rows, String id) {
		return Bukkit.createInventory(null, rows * 9, title);
	}

	@EventHandler
	public void onClick(InventoryClickEvent event) {
		TUInterface face = TUInterface.open.get(event.getInventory());
		int slot = event.getRawSlot();
		if (face == null || slot < 0) return;
		Player player = (Player) event.getWhoClicked();
		ItemStack item = event.getCurrentItem();
		TUInterfaceScrolling scroll = face instanceof TUInterfaceScrolling s ? s : null;

		//The player's own inventory
		if (slot >= face.getInv().getSize()) {
			if (event.isShiftClick()) event.setCancelled(true);
			if (scroll != null) scroll.playerInventoryClick(player, item, event);
			return;
		}
		if (!face.exemptSlots.contains(slot)) event.setCancelled(true);
		TUIComponent comp = face.getComponent(slot);
		if (scroll != null) {
			for (TUIComponent arrow : new TUIComponent[] {scroll.leftComp, scroll.rightComp}) {
				if (arrow != null && arrow.getSlot() == slot) {
					arrow.onLeftClick(player);
					scroll.turnPage(arrow == scroll.rightComp);
					return;
				}
			}
			if (scroll.scrollingSlots.contains(slot) && TUItems.isValid(item)) {
				scroll.scrollingActionClick(player, item, event);
				return;
			}
		}
		if (comp == null) return;
		switch (event.getClick()) {
			case LEFT, SHIFT_LEFT -> comp.onLeftClick(player);
			case RIGHT, SHIFT_RIGHT -> comp.onRightClick(player);
			default -> {}
		}
	}

	//A closed menu no longer routes clicks until it is opened again
	@EventHandler
	public void onClose(InventoryCloseEvent event) {
		TUInterface.open.remove(event.getInventory());
	}
}
