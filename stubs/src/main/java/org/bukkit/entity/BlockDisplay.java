// Stand-in for the Bukkit API: a block display entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.block.data.BlockData;

public class BlockDisplay extends Display {
	public BlockDisplay(Location loc) {
		super(EntityType.BLOCK_DISPLAY, loc);
	}

	/**
	 * Ignored in this stub; Bukkit changes the shown block.
	 */
	public void setBlock(BlockData block) {
	}
}
