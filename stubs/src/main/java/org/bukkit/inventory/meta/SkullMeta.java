// Stand-in for the Bukkit API: player head meta (owner only).
package org.bukkit.inventory.meta;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {
	private UUID owner;

	@Override
	String metaType() {
		return "SKULL";
	}

	public boolean hasOwner() {
		return owner != null;
	}

	public OfflinePlayer getOwningPlayer() {
		return owner == null ? null : Bukkit.getOfflinePlayer(owner);
	}

	public boolean setOwningPlayer(OfflinePlayer player) {
		owner = player == null ? null : player.getUniqueId();
		return true;
	}

	@Override
	void write(Map<String, Object> t) {
		super.write(t);
		if (owner != null) t.put("skull-owner", owner.toString());
	}

	@Override
	public void load(Map<String, ?> m) {
		super.load(m);
		owner = m.get("skull-owner") == null ? null : UUID.fromString(m.get("skull-owner").toString());
	}
}
