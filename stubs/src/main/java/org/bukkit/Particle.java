// Stand-in for the Bukkit API: particles (a subset).
package org.bukkit;

public enum Particle {
	/**
	 * Two values here; Bukkit's Particle has many more.
	 */
	CAMPFIRE_COSY_SMOKE, EXPLOSION
}
