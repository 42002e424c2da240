/*
 * Defines the Flood Light device, a sea lantern block, and adds its default non-premium recipe:
 * one block of its own material, made in a Basic Assembler.
 */
package com.MT.xxxtrigger50xxx.Devices.Defense;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class FloodLight extends Device {

	private static final long serialVersionUID = -2195744796939730898L;
	private static String classSpacedNamed = "Flood Light";

	public FloodLight(Location loc) {
		super(loc);
		setMaterial("SEA_LANTERN");
		deviceName = classSpacedNamed;
	}

	public static void addRecipe() {
		addDefaultRecipe(new FloodLight(null).getDeviceStack(), false);
	}
}
