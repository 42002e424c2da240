/*
 * Sets up a device named Auto Logger that uses the stripped oak log material, with no other
 * settings or static methods.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class AutoLogger extends Device {

	private static final long serialVersionUID = 7987338025632336833L;
	private static String classSpacedNamed = "Auto Logger";

	public AutoLogger(Location loc) {
		super(loc);
		setMaterial("STRIPPED_OAK_LOG");
		deviceName = classSpacedNamed;
	}
}
