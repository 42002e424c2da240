/*
 * Spends SAM Missiles from its input slots against asteroids heading for ship cores in its own
 * world, firing at most one shot each second, and registers its item stack under Defense.
 */
package com.MT.xxxtrigger50xxx.Devices.Defense;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Devices.Spaceship.ShipCore;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MinetorioListener;
import com.MT.xxxtrigger50xxx.Planets.SpaceObjects.ResourceAsteroid;


import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.inventory.ItemStack;

public class SamSite extends Device {

	private static final long serialVersionUID = 6817493025738164412L;
	private static String classSpacedNamed = "SAM Site";
	/**
	 * Radius in blocks, compared against the distance from this site to each incoming asteroid.
	 */
	private static int range = 64;
	
	public SamSite(Location loc) {
		super(loc);

		setMaterial("OBSIDIAN");
		deviceName = classSpacedNamed;
		setActionTimer(1);
		// Auto slots are set before the auto UI so the input and output slots are left free of
		// panes.
		useAutoSlots();
		useAutoUI();
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, SamSite.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.DEFENSE, new SamSite(null).getDeviceStack(), false);
	}
	
	/**
	 * count particles spread up to radius blocks around loc on each axis.
	 */
	public static void spawnParticleBurst(Location loc, Particle particle, int count, int radius) {
		loc.getWorld().spawnParticle(particle, loc, count, radius, radius, radius, 0);
	}
	
	/**
	 * Each action one SAM Missile from the input hits the first incoming asteroid, of any ship core
	 * in this world, within range for 50 damage.
	 */
	@Override
	public void action() {
		for(Device device : Device.getDevices()) {
			// Cores in other worlds are skipped first, since Location.distance throws for two
			// locations in different worlds.
			if(!(device instanceof ShipCore core) || !core.getLocationREADONLY().getWorld().equals(getLocationREADONLY().getWorld()))continue;
			for(ResourceAsteroid roid : core.incomingRoids) {
				if(roid.getLocation().distance(getLocationREADONLY()) > range)continue;
				// getInputStack returns the live inventory stack, so lowering its amount spends
				// the missile from the device.
				ItemStack missile = getInputStack(MineItems.getIndustrialComponent("SAM Missile"));
				if(missile == null) {
					// Set only when a target is in range but no missile is found; scanning stops
					// there.
					setFailReason("Missing SAM Missile");
					return;
				}
				missile.setAmount(missile.getAmount()-1);
				roid.damage(50);
				// One shot per action, even when several asteroids are in range.
				return;
			}
		}
	}
}
