/*
 * Defines the Glowstone Generator, a glowstone block set to generate 10 power with a grid range of
 * 6, and registers it so saved ones load back as this class and its stack appears under Power in
 * the item menu.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class GlowStoneGenerator extends Device {

	private static final long serialVersionUID = -8009139180282291312L;
	private static String classSpacedNamed = "Glowstone Generator";

	public GlowStoneGenerator(Location loc) {
		super(loc);
		setMaterial("GLOWSTONE");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, GlowStoneGenerator.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.POWER, new GlowStoneGenerator(null).getDeviceStack(), false);
	}
}
