/*
 * Defines the Combustion Generator, a furnace block set to 10 power generation with a grid range
 * of 6.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class CombustionGenerator extends Device {

	private static final long serialVersionUID = -7363633017050916380L;
	private static String classSpacedNamed = "Combustion Generator";

	public CombustionGenerator(Location loc) {
		super(loc);
		setMaterial("FURNACE");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}
}
