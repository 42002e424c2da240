/*
 * Sets up a device named Barrel Pump that uses the barrel material, with no power, grid or
 * registration code of its own.
 */
package com.MT.xxxtrigger50xxx.Devices.Liquids;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class BarrelPump extends Device {

	private static final long serialVersionUID = -3957823534228823595L;
	private static String classSpacedNamed = "Barrel Pump";

	public BarrelPump(Location loc) {
		super(loc);
		setMaterial("BARREL");
		deviceName = classSpacedNamed;
	}
}
