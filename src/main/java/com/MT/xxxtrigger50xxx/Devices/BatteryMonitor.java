/*
 * Defines the Battery Monitor device, a comparator block, with every other base device setting
 * left at its default.
 */
package com.MT.xxxtrigger50xxx.Devices;

import org.bukkit.Location;

public class BatteryMonitor extends Device {

	private static final long serialVersionUID = 5979080257146159102L;
	private static String classSpacedNamed = "Battery Monitor";

	public BatteryMonitor(Location loc) {
		super(loc);
		setMaterial("COMPARATOR");
		deviceName = classSpacedNamed;
	}
}
