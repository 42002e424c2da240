/*
 * Sets up a device named Power Pylon Mk2 that uses the lightning rod material with grid range 8,
 * the same as Power Pylon.
 */
package com.MT.xxxtrigger50xxx.Devices;

import org.bukkit.Location;

public class PowerPylonMk2 extends Device {

	private static final long serialVersionUID = -1008597740853077434L;
	private static String classSpacedNamed = "Power Pylon Mk2";

	public PowerPylonMk2(Location loc) {
		super(loc);
		setMaterial("LIGHTNING_ROD");
		deviceName = classSpacedNamed;
		setGridRange(8);
	}
}
