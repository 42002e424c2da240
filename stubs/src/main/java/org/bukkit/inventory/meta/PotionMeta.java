// Stand-in for the Bukkit API: potion meta (colour and custom effects).
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.Color;
import org.bukkit.NamespacedKey;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionMeta extends ItemMeta {
	private Color color;
	private List<PotionEffect> effects = new ArrayList<>();

	@Override
	String metaType() {
		return "POTION";
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
		for (int i = 0; i < effects.size(); i++) if (effects.get(i).getType() == effect.getType()) {
			if (!overwrite) return false;
			effects.set(i, effect);
			return true;
		}
		return effects.add(effect);
	}

	@Override
	void write(Map<String, Object> t) {
		super.write(t);
		if (color != null) t.put("custom-color", color.asRGB());
		if (!effects.isEmpty()) {
			List<Object> l = new ArrayList<>();
			for (PotionEffect e : effects) {
				Map<String, Object> m = new TreeMap<>();
				m.put("effect", e.getType().getKey().toString());
				m.put("duration", e.getDuration());
				m.put("amplifier", e.getAmplifier());
				m.put("ambient", e.isAmbient());
				m.put("has-particles", e.hasParticles());
				m.put("has-icon", e.hasIcon());
				l.add(m);
			}
			t.put("custom-effects", l);
		}
	}

	@Override
	public void load(Map<String, ?> m) {
		super.load(m);
		color = m.get("custom-color") instanceof Number n ? Color.fromRGB(n.intValue()) : null;
		effects = new ArrayList<>();
		if (m.get("custom-effects") instanceof List<?> l) for (Object o : l) {
			Map<?, ?> e = (Map<?, ?>) o;
			effects.add(new PotionEffect(PotionEffectType.getByKey(NamespacedKey.fromString(e.get("effect").toString())), ((Number) e.get("duration")).intValue(),
					((Number) e.get("amplifier")).intValue(), Boolean.TRUE.equals(e.get("ambient")), Boolean.TRUE.equals(e.get("has-particles")), Boolean.TRUE.equals(e.get("has-icon"))));
		}
	}
}
