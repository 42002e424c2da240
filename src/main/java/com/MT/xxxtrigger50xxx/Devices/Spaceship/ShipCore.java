package com.MT.xxxtrigger50xxx.Devices.Spaceship;

import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MinetorioListener;
import com.MT.xxxtrigger50xxx.PlayerData;
import com.MT.xxxtrigger50xxx.Planets.AsteroidField;
import com.MT.xxxtrigger50xxx.Planets.Planet;
import com.MT.xxxtrigger50xxx.Planets.PlanetHandler;
import com.MT.xxxtrigger50xxx.Planets.SpaceObjects.ResourceAsteroid;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class ShipCore extends Device {

	private static final long serialVersionUID = -3120968514720381507L;
	private static String classSpacedNamed = "Ship Core";
	// The display scale of each asteroid size, by Size order: CHUNK, SMALL, MEDIUM, LARGE.
	private static int[] sizeScales = {1, 3, 6, 9};
	
	// Asteroids are not saved, so a loaded core starts with none.
	public transient ArrayList<ResourceAsteroid> incomingRoids = new ArrayList<ResourceAsteroid>();
	
	public ShipCore(Location loc) {
		super(loc);

		setMaterial("LODESTONE");
		deviceName = classSpacedNamed;
		setActionTimer(1);
	}
	
	@Override
	public void postCreate(boolean first) {
		// Transient fields come back null when a core is deserialised, so the list is rebuilt here
		// and asteroids in flight are dropped.
		incomingRoids = new ArrayList<ResourceAsteroid>();
	}

	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, ShipCore.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.LOGISTICS, new ShipCore(null).getDeviceStack(), false);
	}
	
	/**
	 * The cores in loc's world that the player placed or whose owner shares with the player.
	 */
	public static ArrayList<ShipCore> getCores(UUID uuid, Location loc) {
		ArrayList<ShipCore> cores = new ArrayList<ShipCore>();
		for(Device device : Device.getDevices()) {
			// Ownerless cores are skipped before any PlayerData lookup. uuid must not be null once
			// another owner's core is checked.
			if(device instanceof ShipCore core && core.getLocationREADONLY().getWorld().equals(loc.getWorld()) && core.getOwner() != null
					&& (core.getOwner().equals(uuid) || PlayerData.getPlayerData(core.getOwner().toString()).getSharedWith().contains(uuid.toString()))) {
				cores.add(core);
			}
		}
		return cores;
	}
	
	private double distance(Planet planet) {
		return Math.hypot(getLocationREADONLY().getX() - planet.getX(), getLocationREADONLY().getZ() - planet.getZ());
	}
	
	/**
	 * The planet nearest by x/z in the space world, null when there are none.
	 */
	public Planet closestPlanet() {
		Planet closest = null;
		for(Planet planet : PlanetHandler.getPlanets()) {
			// Strict less-than keeps the earlier of two equally close planets.
			if(closest == null || distance(planet) < distance(closest))closest = planet;
		}
		return closest;
	}
	
	public boolean inOrbit() {
		Planet planet = closestPlanet();
		// A core exactly at the orbit radius counts as in orbit.
		return planet != null && distance(planet) <= planet.getOrbitRadius();
	}
	
	/**
	 * The closest planet's landing world, null when it has none or it is not loaded.
	 */
	public World closestWorld() {
		Planet planet = closestPlanet();
		// Needs at least one planet; with none, closestPlanet is null and this throws.
		return planet.getWorldName() == null ? null : Bukkit.getWorld(planet.getWorldName());
	}
	
	/**
	 * The core's offset from the closest planet's centre, placed in its landing world (the space
	 * world when it has none).
	 */
	public Location getVirtualLocation() {
		Planet planet = closestPlanet();
		World world = closestWorld() == null ? Bukkit.getWorld("MT_world_space") : closestWorld();
		// Example: a core at x 1200, z -300 near a planet at 1000, -500 gives 200, y, 200.
		return new Location(world, getLocationREADONLY().getX() - planet.getX(), getLocationREADONLY().getY(), getLocationREADONLY().getZ() - planet.getZ());
	}
	
	/**
	 * In the space world, each field whose distance band holds the core's distance from the origin
	 * sends an asteroid on a density percent roll per action. It starts 100 blocks behind the core
	 * on z and flies toward it.
	 */
	@Override
	public void action() {
		Location loc = getLocation();
		if(!loc.getWorld().getName().equals("MT_world_space"))return;
		double fromOrigin = Math.hypot(loc.getX(), loc.getZ());
		for(AsteroidField field : AsteroidField.getAsteroidFields()) {
			// Both band ends are inclusive; a core at x 3000, z 4000 is 5000 out. Fields roll
			// separately, so one action can send several asteroids.
			if(fromOrigin < field.getStartDistance() || fromOrigin > field.getStopDistance() || TUMaths.rollRange(0, 100) >= field.getDensity())continue;
			// Clone first, because Location.add changes the location it is called on and loc is
			// also the target.
			ResourceAsteroid roid = new ResourceAsteroid(loc.clone().add(0, 0, -100), this);
			roid.setTargetLocation(loc);
			roid.setAsteroidSize(field.rollSize());
			roid.setMainMat(field.rollMainType());
			roid.setPeiceMat(field.rollOreType(false));
			// sizeScales needs one entry per size, in order. Example: LARGE 9 times a scaler of
			// 1.5 is 13.5, truncated to 13; the result is never below 1.
			int scale = (int)Math.max(1, sizeScales[roid.getAsteroidSize().ordinal()] * field.getScaler());
			roid.setScale(scale);
			roid.setStoredResource(new ItemStack(roid.getPeiceMat()));
			roid.setStoredAmount(scale);
			roid.render(true);
			incomingRoids.add(roid);
		}
	}
}
