/*
 * Sets up a device that uses the cauldron material and registers it as Gas Extractor. It goes in
 * as a device class and as an AUTOMATION menu stack.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class GasExtractor extends Device {

	private static final long serialVersionUID = -7316038772307309330L;
	private static String classSpacedNamed = "Gas Extractor";

	public GasExtractor(Location loc) {
		super(loc);
		setMaterial("CAULDRON");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, GasExtractor.class);
		// The stack comes from a device with no location, and the flag is false.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.AUTOMATION, new GasExtractor(null).getDeviceStack(), false);
	}
}
