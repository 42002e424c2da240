/*
 * Sets up a device named Overdriver that uses the piston material, the same string as Pump.
 */
package com.MT.xxxtrigger50xxx.Devices;

import org.bukkit.Location;

public class OverDriver extends Device {

	private static final long serialVersionUID = 6339094216412221451L;
	private static String classSpacedNamed = "Overdriver";

	public OverDriver(Location loc) {
		super(loc);
		setMaterial("PISTON");
		deviceName = classSpacedNamed;
	}
}
