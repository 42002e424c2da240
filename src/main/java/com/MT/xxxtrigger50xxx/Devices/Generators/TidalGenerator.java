/*
 * Configures a generator that uses the prismarine material with values 10 and 6. It registers its
 * class under the spaced name and adds its stack to the POWER menu category.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class TidalGenerator extends Device {

	private static final long serialVersionUID = -2287044817884843385L;
	private static String classSpacedNamed = "Tidal Generator";

	public TidalGenerator(Location loc) {
		super(loc);
		setMaterial("PRISMARINE");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, TidalGenerator.class);
		// The menu stack is taken from a device built with no location. Its last flag is true, as
		// it is for Solar Panel.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.POWER, new TidalGenerator(null).getDeviceStack(), true);
	}
}
