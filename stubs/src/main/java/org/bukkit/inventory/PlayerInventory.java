// Stand-in for the Bukkit API: a player's 36 slots (0-8 hotbar); the main hand is the held slot.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
	private int held;

	public PlayerInventory() {
		super(InventoryType.PLAYER, 36, "Inventory");
	}

	/** The live stack in the held slot, or an AIR stack when empty. */
	public ItemStack getItemInMainHand() {
		ItemStack s = getItem(held);
		return s != null ? s : new ItemStack(Material.AIR, 0);
	}
}
