/*
 * Rocket Silo device shown as a dispenser, registered for placement and listed under LOGISTICS,
 * with an empty hook for removing rockets in flight.
 */
package com.MT.xxxtrigger50xxx.Devices.Transport;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class RocketSilo extends Device {

	private static final long serialVersionUID = 1917468026829830867L;
	private static String classSpacedNamed = "Rocket Silo";

	public RocketSilo(Location loc) {
		super(loc);
		setMaterial("DISPENSER");
		deviceName = classSpacedNamed;
	}

	/**
	 * The deviceClasses key is the spaced name, matching what onPlace reads from the item's
	 * stripped display name.
	 */
	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, RocketSilo.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.LOGISTICS, new RocketSilo(null).getDeviceStack(), false);
	}

	//no rocket is ever launched yet
	public static void removeAllTravelingRocketEntities() {}
}
