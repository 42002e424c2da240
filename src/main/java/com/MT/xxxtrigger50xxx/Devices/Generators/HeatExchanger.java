/*
 * Defines the Heat Exchanger, a blast furnace block set to generate 10 power with a grid range of
 * 6, and registers it so saved ones load back as this class and its stack appears under Power in
 * the item menu.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class HeatExchanger extends Device {

	private static final long serialVersionUID = 4865998840804786120L;
	private static String classSpacedNamed = "Heat Exchanger";

	public HeatExchanger(Location loc) {
		super(loc);
		setMaterial("BLAST_FURNACE");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, HeatExchanger.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.POWER, new HeatExchanger(null).getDeviceStack(), false);
	}
}
