// Stand-in for the Bukkit API: block data (nothing is kept: only displays and block changes take it).
package org.bukkit.block.data;

public class BlockData {
}
