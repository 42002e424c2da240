/*
 * Roboport device shown as a beacon, with a default recipe added through Device.
 */
package com.MT.xxxtrigger50xxx.Devices.Transport;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class Roboport extends Device {

	private static final long serialVersionUID = -7206124795139308211L;
	private static String classSpacedNamed = "Roboport";

	public Roboport(Location loc) {
		super(loc);
		setMaterial("BEACON");
		deviceName = classSpacedNamed;
	}

	/**
	 * Uses a location-less instance only for its stack.
	 */
	public static void addRecipe() {
		addDefaultRecipe(new Roboport(null).getDeviceStack(), true);
	}
}
