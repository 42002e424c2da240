/*
 * Sets up a device that uses the dropper material and registers it as Cargo Ejector. It goes in as
 * a device class and as a LOGISTICS menu stack.
 */
package com.MT.xxxtrigger50xxx.Devices.Spaceship;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class CargoEjector extends Device {

	private static final long serialVersionUID = 2328952310745946583L;
	private static String classSpacedNamed = "Cargo Ejector";

	public CargoEjector(Location loc) {
		super(loc);
		setMaterial("DROPPER");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, CargoEjector.class);
		// The stack comes from a device with no location. Mover uses the same dropper material.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.LOGISTICS, new CargoEjector(null).getDeviceStack(), false);
	}
}
