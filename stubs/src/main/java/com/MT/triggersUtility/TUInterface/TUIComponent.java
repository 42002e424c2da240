// Replacement for the maker's utility library (com.MT.triggersUtility): a menu button showing a stack in one slot.
package com.MT.triggersUtility.TUInterface;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TUIComponent {
	private final int slot;
	private ItemStack linkStack;
	TUInterface tuface;

	public TUIComponent(int slot, ItemStack linkStack) {
		this.slot = slot;
		this.linkStack = linkStack;
	}

	public void onLeftClick(Player player) {}

	public void onRightClick(Player player) {}

	public ItemStack getLinkedStack() {
		return linkStack;
	}

	public void setLinkedStack(ItemStack linkStack) {
		this.linkStack = linkStack;
	}

	//Redraws the linked stack in its interface
	public void createItemStack() {
		if (tuface != null) tuface.getInv().setItem(slot, linkStack);
	}

	public TUInterface getTuface() {
		return tuface;
	}

	public int getSlot() {
		return slot;
	}
}
