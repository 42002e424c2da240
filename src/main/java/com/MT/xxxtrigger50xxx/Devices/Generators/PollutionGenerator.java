/*
 * Configures a generator that uses the composter material with the shared 10 and 6 values. Auto
 * Harvester and Auto Planter use the same material string.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class PollutionGenerator extends Device {

	private static final long serialVersionUID = 7572875550533908795L;
	private static String classSpacedNamed = "Pollution Generator";

	public PollutionGenerator(Location loc) {
		super(loc);
		setMaterial("COMPOSTER");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}
}
