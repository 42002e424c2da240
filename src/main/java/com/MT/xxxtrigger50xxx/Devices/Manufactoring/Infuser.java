/*
 * Sets up a device named Infuser that uses the brewing stand material, with no other settings or
 * static methods.
 */
package com.MT.xxxtrigger50xxx.Devices.Manufactoring;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class Infuser extends Device {

	private static final long serialVersionUID = 1910765596888144121L;
	private static String classSpacedNamed = "Infuser";

	public Infuser(Location loc) {
		super(loc);
		setMaterial("BREWING_STAND");
		deviceName = classSpacedNamed;
	}
}
