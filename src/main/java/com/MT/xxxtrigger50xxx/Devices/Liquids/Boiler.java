/*
 * Sets up a device named Boiler that uses the cauldron material. Three producer devices here use
 * the same material string.
 */
package com.MT.xxxtrigger50xxx.Devices.Liquids;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class Boiler extends Device {

	private static final long serialVersionUID = -921277158664956163L;
	private static String classSpacedNamed = "Boiler";

	public Boiler(Location loc) {
		super(loc);
		setMaterial("CAULDRON");
		deviceName = classSpacedNamed;
	}
}
