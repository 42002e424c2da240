// Stand-in for the Bukkit API: a dropped item.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	/**
	 * Until setItemStack is called, this stub's item holds one stone.
	 */
	private ItemStack item = new ItemStack(Material.STONE);

	public Item(Location loc) {
		super(EntityType.ITEM, loc);
	}

	public ItemStack getItemStack() {
		return item.clone();
	}

	public void setItemStack(ItemStack stack) {
		item = stack.clone();
	}
}
