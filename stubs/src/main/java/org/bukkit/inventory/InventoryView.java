// Stand-in for the Bukkit API: what a player has open (raw slots: top first, then the player's 36 slots in order).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {
	private final Inventory top, bottom;
	private final HumanEntity player;

	/** Stand-in only. */
	public InventoryView(Inventory top, Inventory bottom, HumanEntity player) {
		this.top = top;
		this.bottom = bottom;
		this.player = player;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public Inventory getBottomInventory() {
		return bottom;
	}

	public HumanEntity getPlayer() {
		return player;
	}

	public String getTitle() {
		return top.title;
	}

	public int countSlots() {
		return top.getSize() + bottom.getSize();
	}

	public Inventory getInventory(int rawSlot) {
		return rawSlot < 0 || rawSlot >= countSlots() ? null : rawSlot < top.getSize() ? top : bottom;
	}

	/**
	 * Bottom raw slots map straight to player slots 0 to 35 here, unlike Bukkit, where the
	 * hotbar's raw slots come after the 27 main slots.
	 */
	public int convertSlot(int rawSlot) {
		return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
	}

	public ItemStack getItem(int rawSlot) {
		Inventory inv = getInventory(rawSlot);
		return inv == null ? null : inv.getItem(convertSlot(rawSlot));
	}

	public ItemStack getCursor() {
		return player.getItemOnCursor();
	}

	public void setCursor(ItemStack item) {
		player.setItemOnCursor(item);
	}
}
