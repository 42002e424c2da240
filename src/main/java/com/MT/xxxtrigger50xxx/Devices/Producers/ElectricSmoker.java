/*
 * Sets up a device that uses the smoker material and registers it as Electric Smoker. It goes in
 * as a device class and as an AUTOMATION menu stack.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class ElectricSmoker extends Device {

	private static final long serialVersionUID = -4570860009193050704L;
	private static String classSpacedNamed = "Electric Smoker";

	public ElectricSmoker(Location loc) {
		super(loc);
		setMaterial("SMOKER");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, ElectricSmoker.class);
		// The stack comes from a device with no location, and the flag is false.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.AUTOMATION, new ElectricSmoker(null).getDeviceStack(), false);
	}
}
