// Stand-in for the Bukkit API: an item display entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ItemDisplay extends Display {
	public ItemDisplay(Location loc) {
		super(EntityType.ITEM_DISPLAY, loc);
	}

	/**
	 * Ignored in this stub; Bukkit changes the shown item.
	 */
	public void setItemStack(ItemStack item) {
	}
}
