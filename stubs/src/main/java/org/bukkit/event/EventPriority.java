// Stand-in for the Bukkit API: handler order, LOWEST first.
package org.bukkit.event;

public enum EventPriority {
	NORMAL
}
