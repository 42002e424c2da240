/*
 * Sets up a device named Oil Refinery that uses the blast furnace material. Petroleum Engine and
 * Electric Blast Furnace use the same string.
 */
package com.MT.xxxtrigger50xxx.Devices.Manufactoring;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class OilRefinery extends Device {

	private static final long serialVersionUID = 1319190226444797104L;
	private static String classSpacedNamed = "Oil Refinery";

	public OilRefinery(Location loc) {
		super(loc);
		setMaterial("BLAST_FURNACE");
		deviceName = classSpacedNamed;
	}
}
