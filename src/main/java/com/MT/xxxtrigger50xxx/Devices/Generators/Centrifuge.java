/*
 * Defines the Centrifuge, a cauldron block set to 10 power generation with a grid range of 6, and
 * registers it by name for loading and in the Power menu category.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class Centrifuge extends Device {

	private static final long serialVersionUID = 5441028865525133736L;
	private static String classSpacedNamed = "Centrifuge";

	public Centrifuge(Location loc) {
		super(loc);
		setMaterial("CAULDRON");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, Centrifuge.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.POWER, new Centrifuge(null).getDeviceStack(), false);
	}
}
