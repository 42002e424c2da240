// Stand-in for the Bukkit API: potion effect types as static constants.
package org.bukkit.potion;

import java.util.*;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

public final class PotionEffectType implements Keyed {
	private static final List<PotionEffectType> ALL = new ArrayList<>();
	public static final PotionEffectType SPEED = of("SPEED"), SLOWNESS = of("SLOWNESS"), HASTE = of("HASTE"), STRENGTH = of("STRENGTH"),
			REGENERATION = of("REGENERATION"), RESISTANCE = of("RESISTANCE"), FIRE_RESISTANCE = of("FIRE_RESISTANCE"), NIGHT_VISION = of("NIGHT_VISION"),
			BLINDNESS = of("BLINDNESS"), POISON = of("POISON"), WITHER = of("WITHER"), GLOWING = of("GLOWING"), LEVITATION = of("LEVITATION"), LUCK = of("LUCK");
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

	@Deprecated
	public String getName() {
		return name;
	}

	public static PotionEffectType getByKey(NamespacedKey key) {
		for (PotionEffectType t : ALL) if (t.getKey().equals(key)) return t;
		return null;
	}

	public static PotionEffectType[] values() {
		return ALL.toArray(new PotionEffectType[0]);
	}
}
