// Replacement for the maker's utility library (com.MT.triggersUtility): a chest menu with a paged list in its scrolling slots.
package com.MT.triggersUtility.TUInterface;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class TUInterfaceScrolling extends TUInterface {
	ArrayList<Integer> scrollingSlots = new ArrayList<>();
	TUIComponent leftComp, rightComp;
	private int page = 0;

	public TUInterfaceScrolling(String title, int rows) {
		super(title, rows);
	}

	//The stack at index = page * slots + position, null for an empty slot
	public ItemStack defineScrolling(int index) {
		return null;
	}

	public void scrollingActionClick(Player player, ItemStack item, InventoryClickEvent event) {}

	public void playerInventoryClick(Player player, ItemStack item, InventoryClickEvent event) {}

	public void setScrollingSlots(ArrayList<Integer> slots) {
		scrollingSlots = slots;
	}

	public void setLeftComp(TUIComponent comp) {
		leftComp = comp;
	}

	public void setRightComp(TUIComponent comp) {
		rightComp = comp;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void updateScrolling() {
		for (int i = 0; i < scrollingSlots.size(); i++) {
			getInv().setItem(scrollingSlots.get(i), defineScrolling(page * scrollingSlots.size() + i));
		}
	}

	//Left: one page back, floored at 0. Right: one page on, only when that page has an item
	void turnPage(boolean right) {
		if (!right) page = Math.max(0, page - 1);
		else if (defineScrolling((page + 1) * scrollingSlots.size()) != null) page++;
		updateScrolling();
	}
}
