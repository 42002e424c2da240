/*
 * Defines the Cold Fusion Reactor, a conduit block whose settings give 10 power generation and a
 * grid range of 6.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class ColdFusionReactor extends Device {

	private static final long serialVersionUID = 6393504400521001386L;
	private static String classSpacedNamed = "Cold Fusion Reactor";

	public ColdFusionReactor(Location loc) {
		super(loc);
		setMaterial("CONDUIT");
		deviceName = classSpacedNamed;
		setPowerGen(10);
		setGridRange(6);
	}
}
