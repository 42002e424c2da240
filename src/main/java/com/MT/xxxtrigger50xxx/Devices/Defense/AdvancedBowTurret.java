/*
 * Defines the Advanced Bow Turret device, shown as a crafter block, with all other behavior left
 * to the base device.
 */
package com.MT.xxxtrigger50xxx.Devices.Defense;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class AdvancedBowTurret extends Device {

	private static final long serialVersionUID = -3133744101632660423L;
	private static String classSpacedNamed = "Advanced Bow Turret";

	public AdvancedBowTurret(Location loc) {
		super(loc);
		setMaterial("CRAFTER");
		deviceName = classSpacedNamed;
	}
}
