/*
 * Human Teleporter device shown as crying obsidian, with a default recipe added through Device.
 */
package com.MT.xxxtrigger50xxx.Devices.Transport;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class HumanTeleporter extends Device {

	private static final long serialVersionUID = -1550719495092548817L;
	private static String classSpacedNamed = "Human Teleporter";

	public HumanTeleporter(Location loc) {
		super(loc);
		setMaterial("CRYING_OBSIDIAN");
		deviceName = classSpacedNamed;
	}

	/**
	 * A location-less instance exists only to supply the result stack for addDefaultRecipe.
	 */
	public static void addRecipe() {
		addDefaultRecipe(new HumanTeleporter(null).getDeviceStack(), true);
	}
}
