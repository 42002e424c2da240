/*
 * Sets up a device named Auto Plucker that uses the target material, with no other settings or
 * static methods.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class AutoPlucker extends Device {

	private static final long serialVersionUID = 1262346373473466767L;
	private static String classSpacedNamed = "Auto Plucker";

	public AutoPlucker(Location loc) {
		super(loc);
		setMaterial("TARGET");
		deviceName = classSpacedNamed;
	}
}
