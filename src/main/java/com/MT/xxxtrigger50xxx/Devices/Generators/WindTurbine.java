/*
 * Configures a generator that uses the white wool material with values 10 and 6, and registers it
 * as a class and as a POWER menu stack under its spaced name.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class WindTurbine extends Device {

	private static final long serialVersionUID = -3984784203375635241L;
	private static String classSpacedNamed = "Wind Turbine";

	public WindTurbine(Location loc) {
		super(loc);
		setMaterial("WHITE_WOOL");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, WindTurbine.class);
		// The stack comes from a device with no location. The last flag is false, the same as for
		// Nuclear Reactor.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.POWER, new WindTurbine(null).getDeviceStack(), false);
	}
}
