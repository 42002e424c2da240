/*
 * Sets up a device named Pump that uses the piston material. The Overdriver device uses the same
 * material string.
 */
package com.MT.xxxtrigger50xxx.Devices.Liquids;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class Pump extends Device {

	private static final long serialVersionUID = 7283693342624173905L;
	private static String classSpacedNamed = "Pump";

	public Pump(Location loc) {
		super(loc);
		setMaterial("PISTON");
		deviceName = classSpacedNamed;
	}
}
