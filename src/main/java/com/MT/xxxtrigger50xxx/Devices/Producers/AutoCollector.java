/*
 * Sets up a device named Auto Collector that uses the hopper material, the same string as Asteroid
 * Collector.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class AutoCollector extends Device {

	private static final long serialVersionUID = -4656893313089940903L;
	private static String classSpacedNamed = "Auto Collector";

	public AutoCollector(Location loc) {
		super(loc);
		setMaterial("HOPPER");
		deviceName = classSpacedNamed;
	}
}
