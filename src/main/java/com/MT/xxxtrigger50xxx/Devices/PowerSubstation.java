/*
 * Sets up a device with grid range 8 that uses the chiseled copper material. It registers under
 * its spaced name as a class and as a POWER menu stack.
 */
package com.MT.xxxtrigger50xxx.Devices;

import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class PowerSubstation extends Device {

	private static final long serialVersionUID = 2151132358802812262L;
	private static String classSpacedNamed = "Power Substation";

	public PowerSubstation(Location loc) {
		super(loc);
		setMaterial("CHISELED_COPPER");
		deviceName = classSpacedNamed;
		setGridRange(8);
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, PowerSubstation.class);
		// The stack comes from a device with no location. The last flag is false.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.POWER, new PowerSubstation(null).getDeviceStack(), false);
	}
}
