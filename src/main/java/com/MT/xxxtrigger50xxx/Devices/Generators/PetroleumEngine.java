/*
 * Configures a generator that uses the blast furnace material with the 10 and 6 values every
 * generator here uses. It has no recipe or registration method of its own.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class PetroleumEngine extends Device {

	private static final long serialVersionUID = -1362282353499726654L;
	private static String classSpacedNamed = "Petroleum Engine";

	public PetroleumEngine(Location loc) {
		super(loc);
		setMaterial("BLAST_FURNACE");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}
}
