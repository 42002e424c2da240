/*
 * Production Monitor device shown as an observer, with a default recipe added through Device.
 */
package com.MT.xxxtrigger50xxx.Devices.Utility;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class ProductionMonitor extends Device {

	private static final long serialVersionUID = 2050293818010279817L;
	private static String classSpacedNamed = "Production Monitor";

	public ProductionMonitor(Location loc) {
		super(loc);
		setMaterial("OBSERVER");
		deviceName = classSpacedNamed;
	}

	/**
	 * Unlike the transport devices here, it passes false as the second argument.
	 */
	public static void addRecipe() {
		addDefaultRecipe(new ProductionMonitor(null).getDeviceStack(), false);
	}
}
