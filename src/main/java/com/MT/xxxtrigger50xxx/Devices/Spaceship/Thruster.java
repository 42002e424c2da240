/*
 * Thruster device: a Device shown as a blast furnace, registered for placement and listed under
 * LOGISTICS in the item menu.
 */
package com.MT.xxxtrigger50xxx.Devices.Spaceship;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class Thruster extends Device {

	private static final long serialVersionUID = -114707186782540967L;
	private static String classSpacedNamed = "Thruster";

	public Thruster(Location loc) {
		super(loc);
		setMaterial("BLAST_FURNACE");
		deviceName = classSpacedNamed;
	}

	/**
	 * The map key must equal the item's uncoloured display name, because onPlace finds the class
	 * by it.
	 */
	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, Thruster.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.LOGISTICS, new Thruster(null).getDeviceStack(), false);
	}
}
