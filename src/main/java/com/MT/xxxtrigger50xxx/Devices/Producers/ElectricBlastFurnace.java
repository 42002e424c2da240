/*
 * Sets up a device that uses the blast furnace material and registers it as Electric Blast
 * Furnace. It goes in as a device class and as an AUTOMATION menu stack.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class ElectricBlastFurnace extends Device {

	private static final long serialVersionUID = 5262173635040206832L;
	private static String classSpacedNamed = "Electric Blast Furnace";

	public ElectricBlastFurnace(Location loc) {
		super(loc);
		setMaterial("BLAST_FURNACE");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, ElectricBlastFurnace.class);
		// A device with no location supplies the stack. Oil Refinery and Petroleum Engine share
		// this material but are not registered.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.AUTOMATION, new ElectricBlastFurnace(null).getDeviceStack(), false);
	}
}
