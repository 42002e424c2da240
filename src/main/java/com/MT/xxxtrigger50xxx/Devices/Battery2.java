/*
 * Defines the Battery device, shown as a copper bulb block, and registers it by name so saved
 * batteries load back as this class and its stack is listed under Power in the item menu.
 */
package com.MT.xxxtrigger50xxx.Devices;

import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class Battery2 extends Device {

	private static final long serialVersionUID = -7992396858333367905L;
	private static String classSpacedNamed = "Battery";
	public static int maxBatteryCapacity;

	public Battery2(Location loc) {
		super(loc);
		setMaterial("COPPER_BULB");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, Battery2.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.POWER, new Battery2(null).getDeviceStack(), true);
	}
}
