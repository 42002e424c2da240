// Stand-in for the Bukkit API: a click in an open inventory view (the current item and cursor are live stacks).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
	private final int rawSlot;
	private final ClickType click;
	private boolean cancel;

	public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
		super(view);
		this.rawSlot = rawSlot;
		this.click = click;
	}

	public HumanEntity getWhoClicked() {
		return transaction.getPlayer();
	}

	public ClickType getClick() {
		return click;
	}

	public boolean isShiftClick() {
		return click.isShiftClick();
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public int getSlot() {
		return transaction.convertSlot(rawSlot);
	}

	public Inventory getClickedInventory() {
		return transaction.getInventory(rawSlot);
	}

	/** The live stack in the slot, null when empty. */
	public ItemStack getCurrentItem() {
		return transaction.getItem(rawSlot);
	}

	public ItemStack getCursor() {
		return transaction.getCursor();
	}

	@Deprecated
	public void setCursor(ItemStack stack) {
		transaction.setCursor(stack);
	}

	@Override
	public boolean isCancelled() {
		return cancel;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}
}
