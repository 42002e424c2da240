/*
 * Chunk Loader device shown as a lodestone, registered for placement and listed under AUTOMATION.
 */
package com.MT.xxxtrigger50xxx.Devices.Utility;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class ChunkLoader extends Device {

	private static final long serialVersionUID = 6007269786528522985L;
	private static String classSpacedNamed = "Chunk Loader";

	public ChunkLoader(Location loc) {
		super(loc);
		setMaterial("LODESTONE");
		deviceName = classSpacedNamed;
	}

	/**
	 * The class is registered under its spaced name so onPlace can build one from the placed item;
	 * the throwaway instance only supplies the menu stack.
	 */
	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, ChunkLoader.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.AUTOMATION, new ChunkLoader(null).getDeviceStack(), false);
	}
}
