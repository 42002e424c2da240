// Stand-in for the Bukkit API: enchantments as static constants.
package org.bukkit.enchantments;

import java.util.*;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

public final class Enchantment implements Keyed {
	private static final List<Enchantment> ALL = new ArrayList<>();
	/**
	 * Only UNBREAKING is defined, so getByKey gives null for every other key, unlike Bukkit, which
	 * knows them all.
	 */
	public static final Enchantment UNBREAKING = of("UNBREAKING", 3);
	private final String name;
	private final int maxLevel;

	private Enchantment(String name, int maxLevel) {
		this.name = name;
		this.maxLevel = maxLevel;
	}

	private static Enchantment of(String name, int maxLevel) {
		Enchantment e = new Enchantment(name, maxLevel);
		ALL.add(e);
		return e;
	}

	@Override
	public NamespacedKey getKey() {
		return NamespacedKey.minecraft(name.toLowerCase(Locale.ROOT));
	}

	@Deprecated
	public String getName() {
		return name;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public int getStartLevel() {
		return 1;
	}

	public static Enchantment getByKey(NamespacedKey key) {
		for (Enchantment e : ALL) if (e.getKey().equals(key)) return e;
		return null;
	}
}
