/*
 * Item Teleporter device shown as an ender chest; it sets only its block and its name, which is
 * two words with a space.
 */
package com.MT.xxxtrigger50xxx.Devices.Transport;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class ItemTeleporter extends Device {

	private static final long serialVersionUID = -2201417400586464120L;
	private static String classSpacedNamed = "Item Teleporter";

	public ItemTeleporter(Location loc) {
		super(loc);
		setMaterial("ENDER_CHEST");
		deviceName = classSpacedNamed;
	}
}
