/*
 * Sets up a dropper device named Mover. Its static helpers hand out a fresh item stack and hold a
 * filter hook, and the class also carries a public static counter.
 */
package com.MT.xxxtrigger50xxx.Devices;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Mover extends Device {

	private static final long serialVersionUID = -5066714737104446093L;
	private static String classSpacedNamed = "Mover";
	public static int duplicateMovers;

	public Mover(Location loc) {
		super(loc);
		setMaterial("DROPPER");
		deviceName = classSpacedNamed;
	}

	public static ItemStack getMover() {
		// Each call builds a new device with no location just to return its stack.
		return new Mover(null).getDeviceStack();
	}

	//no filter items are kept yet
	public static void populateFilterItems() {}
}
