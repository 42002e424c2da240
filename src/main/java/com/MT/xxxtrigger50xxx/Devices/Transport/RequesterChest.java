/*
 * Requester Chest device shown as a trapped chest, which sets it apart from the Provider Chest's
 * plain chest; it has a default recipe.
 */
package com.MT.xxxtrigger50xxx.Devices.Transport;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class RequesterChest extends Device {

	private static final long serialVersionUID = 1550601737027657971L;
	private static String classSpacedNamed = "Requester Chest";

	public RequesterChest(Location loc) {
		super(loc);
		setMaterial("TRAPPED_CHEST");
		deviceName = classSpacedNamed;
	}

	/**
	 * Same pattern as ProviderChest, passing true as the second argument.
	 */
	public static void addRecipe() {
		addDefaultRecipe(new RequesterChest(null).getDeviceStack(), true);
	}
}
