/*
 * Configures a generator device that uses the daylight detector material, sets its two numeric
 * values to 10 and 6, and can add a default recipe for its item.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class MoonlightPanel extends Device {

	private static final long serialVersionUID = 7942289889921760497L;
	private static String classSpacedNamed = "Moonlight Panel";

	public MoonlightPanel(Location loc) {
		super(loc);
		setMaterial("DAYLIGHT_DETECTOR");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}

	public static void addRecipe() {
		// A device with no location is built here only to get its item stack for the recipe.
		addDefaultRecipe(new MoonlightPanel(null).getDeviceStack(), true);
	}
}
