/*
 * Sets up a device that uses the smooth stone slab material and registers it as Cargo Pad. It goes
 * in as a device class and as a LOGISTICS menu stack.
 */
package com.MT.xxxtrigger50xxx.Devices.Spaceship;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class CargoPad extends Device {

	private static final long serialVersionUID = -2650168926984069914L;
	private static String classSpacedNamed = "Cargo Pad";

	public CargoPad(Location loc) {
		super(loc);
		setMaterial("SMOOTH_STONE_SLAB");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, CargoPad.class);
		// A device with no location supplies the stack, and the flag is false.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.LOGISTICS, new CargoPad(null).getDeviceStack(), false);
	}
}
