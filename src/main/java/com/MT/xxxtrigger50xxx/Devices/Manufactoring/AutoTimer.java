/*
 * Sets up a device named Auto Timer that uses the note block material, with no other settings or
 * static methods.
 */
package com.MT.xxxtrigger50xxx.Devices.Manufactoring;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class AutoTimer extends Device {

	private static final long serialVersionUID = 4191021281045647967L;
	private static String classSpacedNamed = "Auto Timer";

	public AutoTimer(Location loc) {
		super(loc);
		setMaterial("NOTE_BLOCK");
		deviceName = classSpacedNamed;
	}
}
