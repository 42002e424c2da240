/*
 * Sets up a device that uses the crafting table material. It registers under the key "Crafter",
 * not the class name, so lookups in deviceClasses and the menu use that shorter name.
 */
package com.MT.xxxtrigger50xxx.Devices.Manufactoring;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class Crafter2 extends Device {

	private static final long serialVersionUID = -3022164310634710673L;
	private static String classSpacedNamed = "Crafter";

	public Crafter2(Location loc) {
		super(loc);
		setMaterial("CRAFTING_TABLE");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, Crafter2.class);
		// The stack is built from a device with no location, and it is listed under MANUFACTORING
		// with the flag true.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.MANUFACTORING, new Crafter2(null).getDeviceStack(), true);
	}
}
