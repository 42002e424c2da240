/*
 * Sets up a device named Deep Drill that uses the iron block material, with no other settings or
 * static methods.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class DeepDrill extends Device {

	private static final long serialVersionUID = 4846104544707898851L;
	private static String classSpacedNamed = "Deep Drill";

	public DeepDrill(Location loc) {
		super(loc);
		setMaterial("IRON_BLOCK");
		deviceName = classSpacedNamed;
	}
}
