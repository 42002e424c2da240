package com.MT.VersionControl;

import com.MT.xxxtrigger50xxx.MineMain;

import org.bukkit.inventory.ItemFlag;

/**
 * The running server's version as an internal ID: 0 below 1.20.5, 1 for 1.20.5 to 1.21.3, 2 from
 * 1.21.4 on.
 */
public class MTVersion {

	private final int internalID;

	public MTVersion(int internalID) {
		this.internalID = internalID;
	}

	//reads Bukkit.getBukkitVersion() and sets MineMain.version
	public static MTVersion determineVersion() {
		int id = 2;
		// Checked from newest down, so the older bound wins. For example, a 1.20.4 server passes
		// both tests and ends at 0.
		if (MineMain.isServerOlderThan(1, 21, 4)) id = 1;
		if (MineMain.isServerOlderThan(1, 20, 5)) id = 0;
		MineMain.version = new MTVersion(id);
		return MineMain.version;
	}

	public int getInternalID() {
		return internalID;
	}

	public boolean isRecent() {
		return internalID == 2;
	}

	public ItemFlag getHideItemFlag() {
		return ItemFlag.HIDE_ADDITIONAL_TOOLTIP;
	}
}
