// Stand-in for the Bukkit API: player head meta (no owner is kept).
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	@Override
	String metaType() {
		return "SKULL";
	}
}
