/*
 * Sets up a device that uses the waxed copper block material and registers it under the name
 * Liquid Silo. It goes in as a device class and as a LOGISTICS menu stack.
 */
package com.MT.xxxtrigger50xxx.Devices.Liquids;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class LiquidSilo extends Device {

	private static final long serialVersionUID = 3443696946002118772L;
	private static String classSpacedNamed = "Liquid Silo";

	public LiquidSilo(Location loc) {
		super(loc);
		setMaterial("WAXED_COPPER_BLOCK");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, LiquidSilo.class);
		// A device with no location supplies the menu stack. The last flag is false.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.LOGISTICS, new LiquidSilo(null).getDeviceStack(), false);
	}
}
