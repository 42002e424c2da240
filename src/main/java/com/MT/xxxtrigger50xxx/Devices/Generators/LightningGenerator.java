/*
 * Defines the Lightning Generator, a lightning rod block generating 10 power over a grid range of
 * 6, and adds its default recipe, flagged premium, of one block of its own material made in a
 * Basic Assembler.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class LightningGenerator extends Device {

	private static final long serialVersionUID = -5514223553746298823L;
	private static String classSpacedNamed = "Lightning Generator";

	public LightningGenerator(Location loc) {
		super(loc);
		setMaterial("LIGHTNING_ROD");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}

	public static void addRecipe() {
		addDefaultRecipe(new LightningGenerator(null).getDeviceStack(), true);
	}
}
