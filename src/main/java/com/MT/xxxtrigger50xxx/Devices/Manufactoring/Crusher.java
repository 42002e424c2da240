/*
 * Sets up a device named Crusher that uses the grindstone material, with no other settings or
 * static methods.
 */
package com.MT.xxxtrigger50xxx.Devices.Manufactoring;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class Crusher extends Device {

	private static final long serialVersionUID = -6048514709251383182L;
	private static String classSpacedNamed = "Crusher";

	public Crusher(Location loc) {
		super(loc);
		setMaterial("GRINDSTONE");
		deviceName = classSpacedNamed;
	}
}
