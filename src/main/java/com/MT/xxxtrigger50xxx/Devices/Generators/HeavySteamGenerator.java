/*
 * Defines the Heavy Steam Generator, a smoker block set to generate 10 power with a grid range of
 * 6, and registers it so saved ones load back as this class and its stack appears under Power in
 * the item menu.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class HeavySteamGenerator extends Device {

	private static final long serialVersionUID = 3405629598099305406L;
	private static String classSpacedNamed = "Heavy Steam Generator";

	public HeavySteamGenerator(Location loc) {
		super(loc);
		setMaterial("SMOKER");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, HeavySteamGenerator.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.POWER, new HeavySteamGenerator(null).getDeviceStack(), false);
	}
}
