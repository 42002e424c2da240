/*
 * Configures a generator that uses the daylight detector material with values 10 and 6, and
 * registers it under its spaced name as a class and as a POWER menu stack.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class SolarPanel extends Device {

	private static final long serialVersionUID = 409017289162755414L;
	private static String classSpacedNamed = "Solar Panel";

	public SolarPanel(Location loc) {
		super(loc);
		setMaterial("DAYLIGHT_DETECTOR");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, SolarPanel.class);
		// The item stack comes from a device with no location, and the last flag is true, unlike
		// Nuclear Reactor and Wind Turbine.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.POWER, new SolarPanel(null).getDeviceStack(), true);
	}
}
