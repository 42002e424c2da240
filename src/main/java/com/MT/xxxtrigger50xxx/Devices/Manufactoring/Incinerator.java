/*
 * Sets up a device named Incinerator that uses the campfire material, with no other settings or
 * static methods.
 */
package com.MT.xxxtrigger50xxx.Devices.Manufactoring;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class Incinerator extends Device {

	private static final long serialVersionUID = 2880793446808217769L;
	private static String classSpacedNamed = "Incinerator";

	public Incinerator(Location loc) {
		super(loc);
		setMaterial("CAMPFIRE");
		deviceName = classSpacedNamed;
	}
}
