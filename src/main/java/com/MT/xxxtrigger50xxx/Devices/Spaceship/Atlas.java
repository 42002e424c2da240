/*
 * Sets up a device that uses the lectern material and registers it under the name Atlas, both as a
 * device class and as a LOGISTICS menu stack.
 */
package com.MT.xxxtrigger50xxx.Devices.Spaceship;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class Atlas extends Device {

	private static final long serialVersionUID = 2849079688155537404L;
	private static String classSpacedNamed = "Atlas";

	public Atlas(Location loc) {
		super(loc);
		setMaterial("LECTERN");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, Atlas.class);
		// The stack comes from a device with no location, and the flag is false.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.LOGISTICS, new Atlas(null).getDeviceStack(), false);
	}
}
