/*
 * Defines the Railgun device, shown as a lodestone, and registers it under the name "Railgun",
 * mapping that name to this class for loading and listing its stack under Defense in the item
 * menu.
 */
package com.MT.xxxtrigger50xxx.Devices.Defense;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class RailGun extends Device {

	private static final long serialVersionUID = 2587207998220024261L;
	private static String classSpacedNamed = "Railgun";

	public RailGun(Location loc) {
		super(loc);
		setMaterial("LODESTONE");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, RailGun.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.DEFENSE, new RailGun(null).getDeviceStack(), false);
	}
}
