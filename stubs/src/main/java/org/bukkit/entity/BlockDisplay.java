// Stand-in for the Bukkit API: a block display entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public class BlockDisplay extends Display {
	private BlockData block = Material.AIR.createBlockData();

	public BlockDisplay(Location loc) {
		super(EntityType.BLOCK_DISPLAY, loc);
	}

	public BlockData getBlock() {
		return block;
	}

	public void setBlock(BlockData block) {
		this.block = block;
	}
}
