/*
 * Sets up an end rod device with grid range 8 and registers it in the POWER menu. A static line
 * type, defaulting to PARTICLE, is one value shared by every pylon.
 */
package com.MT.xxxtrigger50xxx.Devices;

import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class PowerPylon extends Device {

	private static final long serialVersionUID = -1514104607380417445L;
	private static String classSpacedNamed = "Power Pylon";
	public enum PowerLineType {PARTICLE, NONE}
	/**
	 * Because this field is static, changing it affects all pylons at once, not a single one.
	 */
	public static PowerLineType lineType = PowerLineType.PARTICLE;

	public PowerPylon(Location loc) {
		super(loc);
		setMaterial("END_ROD");
		deviceName = classSpacedNamed;
		setGridRange(8);
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, PowerPylon.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.POWER, new PowerPylon(null).getDeviceStack(), true);
	}
}
