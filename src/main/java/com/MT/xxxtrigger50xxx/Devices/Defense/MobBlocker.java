/*
 * Defines the Mob Blocker device, a soul lantern block, and registers it so saved Mob Blockers
 * load back as this class and its item stack is listed in the Defense menu category.
 */
package com.MT.xxxtrigger50xxx.Devices.Defense;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;

import org.bukkit.Location;

public class MobBlocker extends Device {

	private static final long serialVersionUID = -8458228301615325577L;
	private static String classSpacedNamed = "Mob Blocker";

	public MobBlocker(Location loc) {
		super(loc);
		setMaterial("SOUL_LANTERN");
		deviceName = classSpacedNamed;
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, MobBlocker.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.DEFENSE, new MobBlocker(null).getDeviceStack(), false);
	}
}
