// Stand-in for the Bukkit API: leather armour meta (colour).
package org.bukkit.inventory.meta;

import java.util.Map;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
	private Color color;

	@Override
	String metaType() {
		return "LEATHER_ARMOR";
	}

	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	void write(Map<String, Object> t) {
		super.write(t);
		if (color != null) t.put("color", color.asRGB());
	}

	@Override
	public void load(Map<String, ?> m) {
		super.load(m);
		color = m.get("color") instanceof Number n ? Color.fromRGB(n.intValue()) : null;
	}
}
