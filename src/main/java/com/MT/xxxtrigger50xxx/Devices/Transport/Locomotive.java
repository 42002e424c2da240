/*
 * Locomotive device shown as a minecart, with a helper that hands out its item stack.
 */
package com.MT.xxxtrigger50xxx.Devices.Transport;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Locomotive extends Device {

	private static final long serialVersionUID = 7087907523073222060L;
	private static String classSpacedNamed = "Locomotive";

	public Locomotive(Location loc) {
		super(loc);
		setMaterial("MINECART");
		deviceName = classSpacedNamed;
	}

	/**
	 * Each call builds a new location-less Locomotive just to read its stack.
	 */
	public static ItemStack getLocomotiveStack() {
		return new Locomotive(null).getDeviceStack();
	}
}
