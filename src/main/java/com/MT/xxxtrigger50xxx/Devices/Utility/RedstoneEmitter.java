/*
 * Redstone Emitter device shown as a redstone torch, registered for placement and listed under
 * AUTOMATION.
 */
package com.MT.xxxtrigger50xxx.Devices.Utility;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class RedstoneEmitter extends Device {

	private static final long serialVersionUID = -7865537276308422589L;
	private static String classSpacedNamed = "Redstone Emitter";

	public RedstoneEmitter(Location loc) {
		super(loc);
		setMaterial("REDSTONE_TORCH");
		deviceName = classSpacedNamed;
	}

	/**
	 * Registration ties the name to the class; onPlace then calls its one-Location constructor by
	 * reflection.
	 */
	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, RedstoneEmitter.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.AUTOMATION, new RedstoneEmitter(null).getDeviceStack(), false);
	}
}
