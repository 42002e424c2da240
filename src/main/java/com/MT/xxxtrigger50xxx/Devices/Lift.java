/*
 * Sets up a sticky piston device named Lift without the power or grid values. A static loader that
 * takes the plugin instance is its only other member.
 */
package com.MT.xxxtrigger50xxx.Devices;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class Lift extends Device {

	private static final long serialVersionUID = -4464209816827756981L;
	private static String classSpacedNamed = "Lift";

	public Lift(Location loc) {
		super(loc);
		setMaterial("STICKY_PISTON");
		deviceName = classSpacedNamed;
	}

	//no lift settings are read yet
	public static void loadLiftConfig(Plugin plugin) {}
}
