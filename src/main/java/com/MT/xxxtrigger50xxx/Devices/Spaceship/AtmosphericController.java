/*
 * Sets up a device that uses the beacon material and registers it as Atmospheric Controller. It
 * goes in as a device class and as a LOGISTICS menu stack.
 */
package com.MT.xxxtrigger50xxx.Devices.Spaceship;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class AtmosphericController extends Device {

	private static final long serialVersionUID = -8628356112785548054L;
	private static String classSpacedNamed = "Atmospheric Controller";

	public AtmosphericController(Location loc) {
		super(loc);
		setMaterial("BEACON");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, AtmosphericController.class);
		// A device built with no location exists only to supply this stack. The flag is false.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.LOGISTICS, new AtmosphericController(null).getDeviceStack(), false);
	}
}
