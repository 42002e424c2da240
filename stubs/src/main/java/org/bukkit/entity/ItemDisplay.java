// Stand-in for the Bukkit API: an item display entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemDisplay extends Display {
	private ItemStack item;

	public ItemDisplay(Location loc) {
		super(EntityType.ITEM_DISPLAY, loc);
	}

	public ItemStack getItemStack() {
		return item == null ? new ItemStack(Material.AIR) : item.clone();
	}

	public void setItemStack(ItemStack item) {
		this.item = item == null ? null : item.clone();
	}
}
