// Stand-in for the Bukkit API: a display entity.
package org.bukkit.entity;

import org.bukkit.Location;

public abstract class Display extends Entity {
	protected Display(EntityType type, Location loc) {
		super(type, loc);
	}
}
