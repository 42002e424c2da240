/*
 * Defines the Geothermal Generator, a magma block set to generate 10 power with a grid range of 6,
 * and registers it so saved ones load back as this class and its stack appears under Power in the
 * item menu.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class GeothermalGenerator extends Device {

	private static final long serialVersionUID = -5361344259823931474L;
	private static String classSpacedNamed = "Geothermal Generator";

	public GeothermalGenerator(Location loc) {
		super(loc);
		setMaterial("MAGMA_BLOCK");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, GeothermalGenerator.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.POWER, new GeothermalGenerator(null).getDeviceStack(), false);
	}
}
