// Stand-in for the Bukkit API: a world generator; one that overrides nothing generates an empty (void) world.
package org.bukkit.generator;

public abstract class ChunkGenerator {
}
