// Stand-in for the Bukkit API: potion effect types as static constants.
package org.bukkit.potion;

import java.util.*;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

public final class PotionEffectType implements Keyed {
	private static final List<PotionEffectType> ALL = new ArrayList<>();
	/**
	 * Only LUCK is defined here, unlike Bukkit, which defines a constant for every vanilla effect
	 * type.
	 */
	public static final PotionEffectType LUCK = of("LUCK");
	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	private static PotionEffectType of(String name) {
		PotionEffectType t = new PotionEffectType(name);
		ALL.add(t);
		return t;
	}

	@Override
	public NamespacedKey getKey() {
		return NamespacedKey.minecraft(name.toLowerCase(Locale.ROOT));
	}

	public static PotionEffectType getByKey(NamespacedKey key) {
		for (PotionEffectType t : ALL) if (t.getKey().equals(key)) return t;
		return null;
	}
}
