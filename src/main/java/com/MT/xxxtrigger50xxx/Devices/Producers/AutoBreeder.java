/*
 * Sets up a device named Auto Breeder that uses the hay block material, with no other settings or
 * static methods.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class AutoBreeder extends Device {

	private static final long serialVersionUID = 1749869123700468666L;
	private static String classSpacedNamed = "Auto Breeder";

	public AutoBreeder(Location loc) {
		super(loc);
		setMaterial("HAY_BLOCK");
		deviceName = classSpacedNamed;
	}
}
