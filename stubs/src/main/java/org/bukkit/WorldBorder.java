// Stand-in for the Bukkit API: a square world border.
package org.bukkit;

public class WorldBorder {
	private final World world;
	private double cx, cz, size = 5.9999968E7;

	WorldBorder(World world) {
		this.world = world;
	}

	public Location getCenter() {
		return new Location(world, cx, 0, cz);
	}

	public void setCenter(double x, double z) {
		cx = x;
		cz = z;
	}

	public void setCenter(Location loc) {
		setCenter(loc.getX(), loc.getZ());
	}

	public double getSize() {
		return size;
	}

	public void setSize(double size) {
		this.size = size;
	}

	public boolean isInside(Location loc) {
		return loc.getWorld() == world && Math.abs(loc.getX() - cx) <= size / 2 && Math.abs(loc.getZ() - cz) <= size / 2;
	}
}
