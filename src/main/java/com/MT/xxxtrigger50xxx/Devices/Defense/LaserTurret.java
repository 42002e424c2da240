/*
 * Defines the Laser Turret device as a beacon block named Laser Turret, adding nothing beyond the
 * base device.
 */
package com.MT.xxxtrigger50xxx.Devices.Defense;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class LaserTurret extends Device {

	private static final long serialVersionUID = -7467301203772072487L;
	private static String classSpacedNamed = "Laser Turret";

	public LaserTurret(Location loc) {
		super(loc);
		setMaterial("BEACON");
		deviceName = classSpacedNamed;
	}
}
