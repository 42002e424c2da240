/*
 * Sets up a device that uses the enchanting table material and registers it as Experience
 * Synthesizer. It goes in as a device class and as an AUTOMATION menu stack.
 */
package com.MT.xxxtrigger50xxx.Devices.Producers;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class ExperienceSynthesizer extends Device {

	private static final long serialVersionUID = 2817823235462730843L;
	private static String classSpacedNamed = "Experience Synthesizer";

	public ExperienceSynthesizer(Location loc) {
		super(loc);
		setMaterial("ENCHANTING_TABLE");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, ExperienceSynthesizer.class);
		// A device built with no location exists only to supply this stack. The flag is false.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.AUTOMATION, new ExperienceSynthesizer(null).getDeviceStack(), false);
	}
}
