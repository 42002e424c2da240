/*
 * Sets up a device that uses the hopper material and registers it as Asteroid Collector. It goes
 * in as a device class and as a LOGISTICS menu stack.
 */
package com.MT.xxxtrigger50xxx.Devices.Spaceship;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class AsteroidCollector extends Device {

	private static final long serialVersionUID = 2171596492891812334L;
	private static String classSpacedNamed = "Asteroid Collector";

	public AsteroidCollector(Location loc) {
		super(loc);
		setMaterial("HOPPER");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, AsteroidCollector.class);
		// A device with no location supplies the stack. Auto Collector shares the hopper material
		// but is not registered.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.LOGISTICS, new AsteroidCollector(null).getDeviceStack(), false);
	}
}
