/*
 * Sets up a device named Auto Butcher that uses the stonecutter material, with no other settings
 * or static methods.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class AutoButcher extends Device {

	private static final long serialVersionUID = -5441380905555579169L;
	private static String classSpacedNamed = "Auto Butcher";

	public AutoButcher(Location loc) {
		super(loc);
		setMaterial("STONECUTTER");
		deviceName = classSpacedNamed;
	}
}
