// Stand-in for the Bukkit API: options for creating a world (only the name is used).
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {
	private final String name;

	public WorldCreator(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	//stand-in worlds are always empty, so the generator is not kept
	public WorldCreator generator(ChunkGenerator generator) {
		return this;
	}
}
