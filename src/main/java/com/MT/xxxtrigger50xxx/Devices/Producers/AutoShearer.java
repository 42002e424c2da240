/*
 * Sets up a device named Auto Shearer that uses the loom material, with no other settings or
 * static methods.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class AutoShearer extends Device {

	private static final long serialVersionUID = -7940419588534401825L;
	private static String classSpacedNamed = "Auto Shearer";

	public AutoShearer(Location loc) {
		super(loc);
		setMaterial("LOOM");
		deviceName = classSpacedNamed;
	}
}
