// Stand-in for the Bukkit API: a player's 36 slots (0-8 hotbar); the main hand is slot 0.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
	public PlayerInventory() {
		super(InventoryType.PLAYER, 36, "Inventory");
	}

	/** The live stack in slot 0, or an AIR stack when empty. */
	public ItemStack getItemInMainHand() {
		ItemStack s = getItem(0);
		return s != null ? s : new ItemStack(Material.AIR, 0);
	}
}
