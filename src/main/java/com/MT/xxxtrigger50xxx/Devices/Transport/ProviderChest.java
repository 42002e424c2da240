/*
 * Provider Chest device shown as a chest, with a default recipe added through Device.
 */
package com.MT.xxxtrigger50xxx.Devices.Transport;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class ProviderChest extends Device {

	private static final long serialVersionUID = -2924618564824888283L;
	private static String classSpacedNamed = "Provider Chest";

	public ProviderChest(Location loc) {
		super(loc);
		setMaterial("CHEST");
		deviceName = classSpacedNamed;
	}

	/**
	 * The instance has no location; it exists only to produce the recipe's result stack.
	 */
	public static void addRecipe() {
		addDefaultRecipe(new ProviderChest(null).getDeviceStack(), true);
	}
}
