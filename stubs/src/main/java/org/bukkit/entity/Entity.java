// Stand-in for the Bukkit API: an entity in a stand-in world (a class here).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final EntityType type;
	protected UUID uuid = UUID.randomUUID();
	private Location location;
	private boolean removed, persistent = true, silent;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
	}

	public EntityType getType() {
		return type;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Returns true even after remove(), unlike Bukkit, which refuses to teleport a removed entity.
	 */
	public boolean teleport(Location loc) {
		location = loc.clone();
		if (isValid()) loc.getWorld().addEntity(this);
		return true;
	}

	public void setRotation(float yaw, float pitch) {
		location.setYaw(yaw);
		location.setPitch(pitch);
	}

	public void remove() {
		removed = true;
	}

	public boolean isValid() {
		return !removed;
	}

	public boolean isPersistent() {
		return persistent;
	}

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	public boolean isSilent() {
		return silent;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}
}
