/*
 * Sets up a device named Electric Furnace that uses the furnace material, with no other settings
 * or static methods.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class ElectricFurnace extends Device {

	private static final long serialVersionUID = -1081787897162830649L;
	private static String classSpacedNamed = "Electric Furnace";

	public ElectricFurnace(Location loc) {
		super(loc);
		setMaterial("FURNACE");
		deviceName = classSpacedNamed;
	}
}
