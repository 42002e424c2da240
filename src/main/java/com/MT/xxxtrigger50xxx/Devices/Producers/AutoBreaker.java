/*
 * Sets up a device named Auto Breaker that uses the observer material, and can add a default
 * recipe from its item stack.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class AutoBreaker extends Device {

	private static final long serialVersionUID = -6428529257091593143L;
	private static String classSpacedNamed = "Auto Breaker";

	public AutoBreaker(Location loc) {
		super(loc);
		setMaterial("OBSERVER");
		deviceName = classSpacedNamed;
	}

	public static void addRecipe() {
		// The recipe flag is false here, while Blueprinter and Moonlight Panel pass true.
		addDefaultRecipe(new AutoBreaker(null).getDeviceStack(), false);
	}
}
