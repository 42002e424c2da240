/*
 * Configures a generator that uses the smoker material with the shared 10 and 6 values. Electric
 * Smoker uses the same material string.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class SteamEngine extends Device {

	private static final long serialVersionUID = 7979160724620988936L;
	private static String classSpacedNamed = "Steam Engine";

	public SteamEngine(Location loc) {
		super(loc);
		setMaterial("SMOKER");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}
}
