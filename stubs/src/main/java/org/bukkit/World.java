// Stand-in for the Bukkit API: an in-memory world (blocks default to AIR) with its entities.
package org.bukkit;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class World {
	private final String name;
	private final Map<Long, Material> blocks = new HashMap<>();
	private final List<Entity> entities = new CopyOnWriteArrayList<>();
	private final WorldBorder border = new WorldBorder(this);

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Always -64 and 320 here, whatever the world, while Bukkit gives each world the range of its
	 * own dimension.
	 */
	public int getMinHeight() {
		return -64;
	}

	public int getMaxHeight() {
		return 320;
	}

	private static long key(int x, int y, int z) {
		return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
	}

	/** Stand-in only: the stored type (Block reads and writes through this). */
	public Material typeAt(int x, int y, int z) {
		return blocks.getOrDefault(key(x, y, z), Material.AIR);
	}

	/** Stand-in only. */
	public void setTypeAt(int x, int y, int z, Material type) {
		if (type == null || type.isAir()) blocks.remove(key(x, y, z));
		else blocks.put(key(x, y, z), type);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Block getBlockAt(Location loc) {
		return getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
	}

	public int getHighestBlockYAt(int x, int z) {
		for (int y = getMaxHeight() - 1; y > getMinHeight(); y--) if (!typeAt(x, y, z).isAir()) return y;
		return getMinHeight();
	}

	public Block getHighestBlockAt(int x, int z) {
		return getBlockAt(x, getHighestBlockYAt(x, z), z);
	}

	public Block getHighestBlockAt(Location loc) {
		return getHighestBlockAt(loc.getBlockX(), loc.getBlockZ());
	}

	public WorldBorder getWorldBorder() {
		return border;
	}

	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		double range = volume > 1 ? 16 * volume : 16;
		for (Player p : getPlayers()) if (p.getLocation().distanceSquared(loc) <= range * range) p.playSound(loc, sound, volume, pitch);
	}

	/**
	 * Empty here: no particle is shown to anyone, unlike Bukkit, which sends the particles to
	 * nearby players.
	 */
	public void spawnParticle(Particle particle, Location loc, int count, double offsetX, double offsetY, double offsetZ, double extra) {
	}

	public List<Entity> getEntities() {
		entities.removeIf(e -> !e.isValid() || e.getWorld() != this);
		return new ArrayList<>(entities);
	}

	public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls) {
		List<T> r = new ArrayList<>();
		for (Entity e : getEntities()) if (cls.isInstance(e)) r.add(cls.cast(e));
		return r;
	}

	public List<Player> getPlayers() {
		return new ArrayList<>(getEntitiesByClass(Player.class));
	}

	public Collection<Entity> getNearbyEntities(Location loc, double x, double y, double z) {
		List<Entity> r = new ArrayList<>();
		for (Entity e : getEntities()) {
			Location l = e.getLocation();
			if (Math.abs(l.getX() - loc.getX()) <= x && Math.abs(l.getY() - loc.getY()) <= y && Math.abs(l.getZ() - loc.getZ()) <= z) r.add(e);
		}
		return r;
	}

	public <T extends Entity> T addEntity(T entity) {
		if (!entities.contains(entity)) entities.add(entity);
		return entity;
	}

	public <T extends Entity> T spawn(Location loc, Class<T> cls) {
		try {
			return addEntity(cls.getConstructor(Location.class).newInstance(loc));
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot spawn an entity for " + cls, e);
		}
	}

	public Item dropItem(Location loc, ItemStack item) {
		Item i = spawn(loc, Item.class);
		i.setItemStack(item);
		return i;
	}

	/**
	 * Drops at the exact location here, unlike Bukkit, which shifts the item by a small random
	 * offset first.
	 */
	public Item dropItemNaturally(Location loc, ItemStack item) {
		return dropItem(loc, item);
	}

	/**
	 * Does nothing because this stub keeps no chunk tickets.
	 */
	public void removePluginChunkTickets(Plugin plugin) {
	}
}
