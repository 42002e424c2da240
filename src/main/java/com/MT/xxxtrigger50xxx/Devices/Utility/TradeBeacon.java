/*
 * Trade Beacon device shown as a beacon, the same block as Roboport, registered for placement and
 * listed under AUTOMATION.
 */
package com.MT.xxxtrigger50xxx.Devices.Utility;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class TradeBeacon extends Device {

	private static final long serialVersionUID = 628654917092086775L;
	private static String classSpacedNamed = "Trade Beacon";

	public TradeBeacon(Location loc) {
		super(loc);
		setMaterial("BEACON");
		deviceName = classSpacedNamed;
	}

	/**
	 * Only the name tells the two beacon devices apart in deviceClasses.
	 */
	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, TradeBeacon.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.AUTOMATION, new TradeBeacon(null).getDeviceStack(), false);
	}
}
