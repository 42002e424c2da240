// Stand-in for the Bukkit API: enchantments as static constants.
package org.bukkit.enchantments;

import java.util.*;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

public final class Enchantment implements Keyed {
	private static final List<Enchantment> ALL = new ArrayList<>();
	public static final Enchantment PROTECTION = of("PROTECTION", 4), FEATHER_FALLING = of("FEATHER_FALLING", 4), THORNS = of("THORNS", 3),
			SHARPNESS = of("SHARPNESS", 5), KNOCKBACK = of("KNOCKBACK", 2), FIRE_ASPECT = of("FIRE_ASPECT", 2), LOOTING = of("LOOTING", 3),
			EFFICIENCY = of("EFFICIENCY", 5), SILK_TOUCH = of("SILK_TOUCH", 1), UNBREAKING = of("UNBREAKING", 3), FORTUNE = of("FORTUNE", 3),
			POWER = of("POWER", 5), PUNCH = of("PUNCH", 2), FLAME = of("FLAME", 1), INFINITY = of("INFINITY", 1), LUCK_OF_THE_SEA = of("LUCK_OF_THE_SEA", 3),
			LURE = of("LURE", 3), MENDING = of("MENDING", 1), VANISHING_CURSE = of("VANISHING_CURSE", 1);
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

	public static Enchantment[] values() {
		return ALL.toArray(new Enchantment[0]);
	}
}
