/*
 * Train Station device shown as a rail, plus a static allowVirtualConnections switch.
 */
package com.MT.xxxtrigger50xxx.Devices.Transport;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class TrainStation extends Device {

	private static final long serialVersionUID = -1873371351602913658L;
	private static String classSpacedNamed = "Train Station";
	/**
	 * Static, so a single value shared by every station; it starts as false.
	 */
	public static boolean allowVirtualConnections;

	public TrainStation(Location loc) {
		super(loc);
		setMaterial("RAIL");
		deviceName = classSpacedNamed;
	}
}
