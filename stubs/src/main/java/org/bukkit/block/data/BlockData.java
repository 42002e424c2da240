// Stand-in for the Bukkit API: block data (only the material).
package org.bukkit.block.data;

import org.bukkit.Material;

public class BlockData implements Cloneable {
	private final Material material;

	public BlockData(Material material) {
		this.material = material;
	}

	public Material getMaterial() {
		return material;
	}

	public String getAsString() {
		return material.getKey().toString();
	}

	@Override
	public BlockData clone() {
		return this;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockData d && d.material == material;
	}

	@Override
	public int hashCode() {
		return material.hashCode();
	}
}
