/*
 * Defines the Bow Turret device as a dispenser block named Bow Turret, with no behavior beyond the
 * base device.
 */
package com.MT.xxxtrigger50xxx.Devices.Defense;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class BowTurret extends Device {

	private static final long serialVersionUID = -6469470004122376549L;
	private static String classSpacedNamed = "Bow Turret";

	public BowTurret(Location loc) {
		super(loc);
		setMaterial("DISPENSER");
		deviceName = classSpacedNamed;
	}
}
