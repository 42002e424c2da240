/*
 * Defines the Mine Layer device as a hopper block named Mine Layer, adding nothing beyond the base
 * device.
 */
package com.MT.xxxtrigger50xxx.Devices.Defense;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class MineLayer extends Device {

	private static final long serialVersionUID = -1954567566061954066L;
	private static String classSpacedNamed = "Mine Layer";

	public MineLayer(Location loc) {
		super(loc);
		setMaterial("HOPPER");
		deviceName = classSpacedNamed;
	}
}
