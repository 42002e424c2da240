// Stand-in for the Bukkit API: entity types (those the stand-in spawns).
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ITEM, ITEM_DISPLAY, BLOCK_DISPLAY
}
