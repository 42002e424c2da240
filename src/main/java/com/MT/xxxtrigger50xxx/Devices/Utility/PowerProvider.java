/*
 * Power Provider device shown as a redstone block, registered for placement and listed under
 * AUTOMATION.
 */
package com.MT.xxxtrigger50xxx.Devices.Utility;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class PowerProvider extends Device {

	private static final long serialVersionUID = 905960752945085121L;
	private static String classSpacedNamed = "Power Provider";

	public PowerProvider(Location loc) {
		super(loc);
		setMaterial("REDSTONE_BLOCK");
		deviceName = classSpacedNamed;
	}

	/**
	 * The key is the display name without colour codes, so renaming the device means keeping this
	 * string and the item name in step.
	 */
	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, PowerProvider.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.AUTOMATION, new PowerProvider(null).getDeviceStack(), false);
	}
}
