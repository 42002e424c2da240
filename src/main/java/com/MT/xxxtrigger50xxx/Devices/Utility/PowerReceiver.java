/*
 * Power Receiver device shown as a redstone lamp, registered for placement and listed under
 * AUTOMATION.
 */
package com.MT.xxxtrigger50xxx.Devices.Utility;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class PowerReceiver extends Device {

	private static final long serialVersionUID = -1089623528629368139L;
	private static String classSpacedNamed = "Power Receiver";

	public PowerReceiver(Location loc) {
		super(loc);
		setMaterial("REDSTONE_LAMP");
		deviceName = classSpacedNamed;
	}

	/**
	 * Once registered, placing a receiver makes onPlace build it and then rebuild the power grids.
	 */
	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, PowerReceiver.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.AUTOMATION, new PowerReceiver(null).getDeviceStack(), false);
	}
}
