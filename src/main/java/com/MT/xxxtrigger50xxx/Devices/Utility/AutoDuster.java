/*
 * Auto Duster device shown as a daylight detector, registered for placement and listed under
 * AUTOMATION in the item menu.
 */
package com.MT.xxxtrigger50xxx.Devices.Utility;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class AutoDuster extends Device {

	private static final long serialVersionUID = -6644896205990829375L;
	private static String classSpacedNamed = "Auto Duster";

	public AutoDuster(Location loc) {
		super(loc);
		setMaterial("DAYLIGHT_DETECTOR");
		deviceName = classSpacedNamed;
	}

	/**
	 * Passes true as the last argument to registerDeviceStack, where the other AUTOMATION devices
	 * here pass false.
	 */
	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, AutoDuster.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.AUTOMATION, new AutoDuster(null).getDeviceStack(), true);
	}
}
