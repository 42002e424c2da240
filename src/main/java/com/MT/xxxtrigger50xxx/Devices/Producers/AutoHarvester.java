/*
 * Sets up a device named Auto Harvester that uses the composter material, the same string as Auto
 * Planter.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class AutoHarvester extends Device {

	private static final long serialVersionUID = 3308771395842378349L;
	private static String classSpacedNamed = "Auto Harvester";

	public AutoHarvester(Location loc) {
		super(loc);
		setMaterial("COMPOSTER");
		deviceName = classSpacedNamed;
	}
}
