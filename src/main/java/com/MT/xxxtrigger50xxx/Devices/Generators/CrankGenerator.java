/*
 * Defines the Crank Generator, a grindstone block with 10 power generation and a grid range of 6,
 * and adds its default non-premium recipe of one block of its own material, made in a Basic
 * Assembler.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class CrankGenerator extends Device {

	private static final long serialVersionUID = 8286205765339083675L;
	private static String classSpacedNamed = "Crank Generator";

	public CrankGenerator(Location loc) {
		super(loc);
		setMaterial("GRINDSTONE");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}

	public static void addRecipe() {
		addDefaultRecipe(new CrankGenerator(null).getDeviceStack(), false);
	}
}
