/*
 * Sets up a device that uses the dispenser material and registers it as Auto Placer. It goes in as
 * a device class and as an AUTOMATION menu stack.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class AutoPlacer extends Device {

	private static final long serialVersionUID = -3586880026465922575L;
	private static String classSpacedNamed = "Auto Placer";

	public AutoPlacer(Location loc) {
		super(loc);
		setMaterial("DISPENSER");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, AutoPlacer.class);
		// The stack is built from a device with no location, and the flag is false.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.AUTOMATION, new AutoPlacer(null).getDeviceStack(), false);
	}
}
