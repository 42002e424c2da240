/*
 * Power Meter device shown as a comparator, registered for placement and listed under AUTOMATION.
 */
package com.MT.xxxtrigger50xxx.Devices.Utility;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class PowerMeter extends Device {

	private static final long serialVersionUID = 377456409269078938L;
	private static String classSpacedNamed = "Power Meter";

	public PowerMeter(Location loc) {
		super(loc);
		setMaterial("COMPARATOR");
		deviceName = classSpacedNamed;
	}

	/**
	 * The location-less instance is used only for getDeviceStack; this method does not save it or
	 * keep it.
	 */
	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, PowerMeter.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.AUTOMATION, new PowerMeter(null).getDeviceStack(), false);
	}
}
