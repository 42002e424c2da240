// Stand-in for the Bukkit API: a square world border.
package org.bukkit;

public class WorldBorder {
	private final World world;
	private double size = 5.9999968E7;

	WorldBorder(World world) {
		this.world = world;
	}

	/**
	 * Always the origin here; Bukkit returns the border's own center.
	 */
	public Location getCenter() {
		return new Location(world, 0, 0, 0);
	}

	public double getSize() {
		return size;
	}

	public void setSize(double size) {
		this.size = size;
	}
}
