/*
 * Configures a generator that uses the respawn anchor material with the values 10 and 6. It
 * registers the class under its spaced name and lists its item stack in the POWER menu category.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class NuclearReactor extends Device {

	private static final long serialVersionUID = 6794557377419197999L;
	private static String classSpacedNamed = "Nuclear Reactor";

	public NuclearReactor(Location loc) {
		super(loc);
		setMaterial("RESPAWN_ANCHOR");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, NuclearReactor.class);
		// The last argument is false here, while Solar Panel and Tidal Generator pass true at the
		// same position.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.POWER, new NuclearReactor(null).getDeviceStack(), false);
	}
}
