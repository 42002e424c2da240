/*
 * Sets up a device that uses the cauldron material and registers it as Auto Cauldron. It goes in
 * as a device class and as an AUTOMATION menu stack.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class AutoCauldron extends Device {

	private static final long serialVersionUID = 5533258409825633884L;
	private static String classSpacedNamed = "Auto Cauldron";

	public AutoCauldron(Location loc) {
		super(loc);
		setMaterial("CAULDRON");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, AutoCauldron.class);
		// A device with no location supplies the stack. The last flag is false, as it is for every
		// AUTOMATION entry here.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.AUTOMATION, new AutoCauldron(null).getDeviceStack(), false);
	}
}
