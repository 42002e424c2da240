// Stand-in for the Bukkit API: makes the meta matching a material.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.*;

public class ItemFactory {
	public ItemMeta getItemMeta(Material material) {
		return create(material);
	}

	/**
	 * This stub has only potion, leather-armour and player-head metas, unlike Bukkit, which has
	 * many more kinds.
	 */
	static ItemMeta create(Material m) {
		if (m == null || m.isAir()) return null;
		String n = m.name();
		if (n.endsWith("POTION") || m == Material.TIPPED_ARROW) return new PotionMeta();
		if (n.startsWith("LEATHER_")) return new LeatherArmorMeta();
		if (m == Material.PLAYER_HEAD || m == Material.PLAYER_WALL_HEAD) return new SkullMeta();
		return new ItemMeta();
	}

	static ItemMeta fromMap(Material type, Map<String, Object> map) {
		ItemMeta m = create(type);
		if (m != null) m.load(map);
		return m;
	}

	static ItemMeta convert(ItemMeta meta, Material type) {
		ItemMeta fresh = create(type);
		return fresh == null ? null : fresh.getClass() == meta.getClass() ? meta.clone() : fromMap(type, meta.serialize());
	}
}
