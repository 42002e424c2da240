/*
 * Power Breaker device shown as a lever, registered for placement and listed under AUTOMATION.
 */
package com.MT.xxxtrigger50xxx.Devices.Utility;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class PowerBreaker extends Device {

	private static final long serialVersionUID = 8381736243802999099L;
	private static String classSpacedNamed = "Power Breaker";

	public PowerBreaker(Location loc) {
		super(loc);
		setMaterial("LEVER");
		deviceName = classSpacedNamed;
	}

	/**
	 * Without this entry in deviceClasses, onPlace finds no class for the item and leaves the
	 * placed block as a plain lever.
	 */
	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, PowerBreaker.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.AUTOMATION, new PowerBreaker(null).getDeviceStack(), false);
	}
}
