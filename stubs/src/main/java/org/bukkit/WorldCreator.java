// Stand-in for the Bukkit API: options for creating a world (only the name is used).
package org.bukkit;

public class WorldCreator {
	private final String name;

	public WorldCreator(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	public World createWorld() {
		return Bukkit.createWorld(this);
	}
}
