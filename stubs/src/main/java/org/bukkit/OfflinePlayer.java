// Stand-in for the Bukkit API: a player who may be offline.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();

	Player getPlayer();

	boolean isOnline();

	boolean isOp();
}
