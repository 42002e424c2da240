// Stand-in for the Bukkit API: tooltip flags.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS, HIDE_ADDITIONAL_TOOLTIP
}
