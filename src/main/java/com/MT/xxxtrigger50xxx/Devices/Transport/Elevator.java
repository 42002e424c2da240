/*
 * Elevator device shown as smooth quartz; the class only sets its block and name and adds no
 * deviceClasses entry of its own.
 */
package com.MT.xxxtrigger50xxx.Devices.Transport;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class Elevator extends Device {

	private static final long serialVersionUID = 8616799032298328588L;
	private static String classSpacedNamed = "Elevator";

	public Elevator(Location loc) {
		super(loc);
		setMaterial("SMOOTH_QUARTZ");
		deviceName = classSpacedNamed;
	}
}
