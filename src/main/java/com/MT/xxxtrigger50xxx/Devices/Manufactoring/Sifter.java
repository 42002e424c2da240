/*
 * Sets up a device named Sifter that uses the scaffolding material, with no other settings or
 * static methods.
 */
package com.MT.xxxtrigger50xxx.Devices.Manufactoring;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class Sifter extends Device {

	private static final long serialVersionUID = 1419356087160087913L;
	private static String classSpacedNamed = "Sifter";

	public Sifter(Location loc) {
		super(loc);
		setMaterial("SCAFFOLDING");
		deviceName = classSpacedNamed;
	}
}
