/*
 * Sets up a device named Blueprinter that uses the cartography table material, and adds a default
 * recipe for its item.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class Blueprinter extends Device {

	private static final long serialVersionUID = -7576480915026731105L;
	private static String classSpacedNamed = "Blueprinter";

	public Blueprinter(Location loc) {
		super(loc);
		setMaterial("CARTOGRAPHY_TABLE");
		deviceName = classSpacedNamed;
	}

	public static void addRecipe() {
		// The flag is true here, unlike in Auto Breaker's recipe call.
		addDefaultRecipe(new Blueprinter(null).getDeviceStack(), true);
	}
}
