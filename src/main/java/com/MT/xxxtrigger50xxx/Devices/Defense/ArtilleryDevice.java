/*
 * Defines the Artillery device, a netherite block, and registers it under "Artillery" so loaded
 * devices of that name map back to this class and its item stack is listed in the Defense menu
 * category.
 */
package com.MT.xxxtrigger50xxx.Devices.Defense;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class ArtilleryDevice extends Device {

	private static final long serialVersionUID = 920481237508333451L;
	private static String classSpacedNamed = "Artillery";

	public ArtilleryDevice(Location loc) {
		super(loc);
		setMaterial("NETHERITE_BLOCK");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, ArtilleryDevice.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.DEFENSE, new ArtilleryDevice(null).getDeviceStack(), false);
	}
}
