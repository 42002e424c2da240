/*
 * Sets up a device named Item Forge that uses the anvil material, with no other settings or static
 * methods.
 */
package com.MT.xxxtrigger50xxx.Devices.Manufactoring;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class ItemForge extends Device {

	private static final long serialVersionUID = 910828440348130773L;
	private static String classSpacedNamed = "Item Forge";

	public ItemForge(Location loc) {
		super(loc);
		setMaterial("ANVIL");
		deviceName = classSpacedNamed;
	}
}
