// Stand-in for the Bukkit API: a player's 36 slots (0-8 hotbar); the main hand is the held slot.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
	private int held;

	public PlayerInventory(HumanEntity owner) {
		super(owner, InventoryType.PLAYER, 36, "Inventory");
	}

	@Override
	public HumanEntity getHolder() {
		return (HumanEntity) super.getHolder();
	}

	/** The live stack in the held slot, or an AIR stack when empty. */
	public ItemStack getItemInMainHand() {
		ItemStack s = getItem(held);
		return s != null ? s : new ItemStack(Material.AIR, 0);
	}

	public void setItemInMainHand(ItemStack item) {
		setItem(held, item);
	}

	public int getHeldItemSlot() {
		return held;
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
		held = slot;
	}
}
