/*
 * Sets up a device named Auto Miner that uses the deepslate material, with no other settings or
 * static methods.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class AutoMiner extends Device {

	private static final long serialVersionUID = -6093954858885459453L;
	private static String classSpacedNamed = "Auto Miner";

	public AutoMiner(Location loc) {
		super(loc);
		setMaterial("DEEPSLATE");
		deviceName = classSpacedNamed;
	}
}
