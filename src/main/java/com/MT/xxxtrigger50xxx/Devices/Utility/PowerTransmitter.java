/*
 * Power Transmitter device shown as an end rod, registered for placement and listed under
 * AUTOMATION.
 */
package com.MT.xxxtrigger50xxx.Devices.Utility;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class PowerTransmitter extends Device {

	private static final long serialVersionUID = -2473425385284612331L;
	private static String classSpacedNamed = "Power Transmitter";

	public PowerTransmitter(Location loc) {
		super(loc);
		setMaterial("END_ROD");
		deviceName = classSpacedNamed;
	}

	/**
	 * Must run before any transmitter is placed; until then onPlace ignores the item because
	 * deviceClasses has no entry for it.
	 */
	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, PowerTransmitter.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.AUTOMATION, new PowerTransmitter(null).getDeviceStack(), false);
	}
}
