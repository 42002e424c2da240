/*
 * Defines the Biter Detector device, shown as a sculk sensor block, relying on the base device for
 * every behavior.
 */
package com.MT.xxxtrigger50xxx.Devices.Defense;

import com.MT.xxxtrigger50xxx.Devices.Device;

import org.bukkit.Location;

public class BiterDetector extends Device {

	private static final long serialVersionUID = -5670168433761460648L;
	private static String classSpacedNamed = "Biter Detector";

	public BiterDetector(Location loc) {
		super(loc);
		setMaterial("SCULK_SENSOR");
		deviceName = classSpacedNamed;
	}
}
