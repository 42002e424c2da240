/*
 * Sets up a device named Auto Milker that uses the cauldron material, the same string as Auto
 * Cauldron.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class AutoMilker extends Device {

	private static final long serialVersionUID = -5680140891823205515L;
	private static String classSpacedNamed = "Auto Milker";

	public AutoMilker(Location loc) {
		super(loc);
		setMaterial("CAULDRON");
		deviceName = classSpacedNamed;
	}
}
