/*
 * Sets up a device named Auto Planter that uses the composter material, the same string as Auto
 * Harvester.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class AutoPlanter extends Device {

	private static final long serialVersionUID = -1440746639469509549L;
	private static String classSpacedNamed = "Auto Planter";

	public AutoPlanter(Location loc) {
		super(loc);
		setMaterial("COMPOSTER");
		deviceName = classSpacedNamed;
	}
}
