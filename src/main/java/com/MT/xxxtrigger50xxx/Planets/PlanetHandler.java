package com.MT.xxxtrigger50xxx.Planets;

import com.MT.xxxtrigger50xxx.Devices.Spaceship.PhaseRelay;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineMain;
import com.MT.xxxtrigger50xxx.MineUtil;
import com.MT.xxxtrigger50xxx.Planets.SpaceObjects.ResourceAsteroid;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldBorder;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.generator.ChunkGenerator;

public class PlanetHandler implements Listener
{
	private static ArrayList<Planet> planets = new ArrayList<Planet>();
	
	public static ArrayList<Planet> getPlanets()
	{
		return planets;
	}
	
	/**
	 * Reads the file again on every call. The result is null when the section is absent.
	 */
	private static ConfigurationSection load(String file, String section)
	{
		return YamlConfiguration.loadConfiguration(new File(MineMain.getPlugin().getDataFolder(), file)).getConfigurationSection(section);
	}
	
	public static void loadPlanets()
	{
		// Cleared first so a reload replaces the planets rather than adding to them.
		planets.clear();
		ConfigurationSection all = load("planets.yml", "Planets");
		for (String name : all.getKeys(false))
		{
			ConfigurationSection sec = all.getConfigurationSection(name);
			ArrayList<Planet.Gas> gases = new ArrayList<Planet.Gas>();
			// Gas.valueOf needs the exact constant name, such as OXYGEN. Any other entry throws
			// and stops the load, and only the planets already added remain.
			for (String gas : sec.getStringList("Gases")) {gases.add(Planet.Gas.valueOf(gas));}
			// "Landing World" may be left out: such a planet cannot be landed on.
			planets.add(new Planet(name, sec.getString("Landing World"), sec.getDouble("X"), sec.getDouble("Z"), sec.getDouble("Orbit Radius"), gases));
		}
	}
	
	public static void loadSpaceStuff()
	{
		ConfigurationSection all = load("space.yml", "Asteroid Fields");
		for (String name : all.getKeys(false))
		{
			ConfigurationSection sec = all.getConfigurationSection(name);
			AsteroidField field = new AsteroidField(name);
			field.setStartDistance(sec.getDouble("Start Distance"));
			field.setStopDistance(sec.getDouble("Stop Distance"));
			field.setDensity(sec.getDouble("Density"));
			field.setScaler(sec.getDouble("Scaler"));
			// Each chance list maps a name to its percent chance.
			for (String m : keys(sec, "Ores")) {field.addOreType(Material.valueOf(m), sec.getDouble("Ores." + m));}
			for (String s : keys(sec, "Sizes")) {field.addSizeType(ResourceAsteroid.Size.valueOf(s), sec.getDouble("Sizes." + s));}
			for (String m : keys(sec, "Main Materials")) {field.addMainType(Material.valueOf(m), sec.getDouble("Main Materials." + m));}
		}
	}
	
	//a chance list's names, none when the list is left out
	private static Set<String> keys(ConfigurationSection sec, String list)
	{
		return sec.getConfigurationSection(list) == null ? Set.of() : sec.getConfigurationSection(list).getKeys(false);
	}
	
	/**
	 * A generator that overrides nothing makes no terrain, so the world stays empty.
	 */
	public static World createVoidWorld(String name)
	{
		// Creates the world only when it is not loaded. A loaded world is returned as it is, with
		// its own generator.
		if (Bukkit.getWorld(name) == null) {return Bukkit.createWorld(new WorldCreator(name).generator(new ChunkGenerator() {}));}
		return Bukkit.getWorld(name);
	}
	
	/**
	 * Moves x and z in place to at least one block inside the location's world border.
	 */
	public static Location clampToWorldBorder(Location loc)
	{
		WorldBorder border = loc.getWorld().getWorldBorder();
		// r is half the border less one block. For example, size 100 centred on 0 keeps x within
		// -49 to 49.
		double r = border.getSize() / 2 - 1;
		Location c = border.getCenter();
		// Math.min caps the far edge and Math.max the near one. y is left unchanged.
		loc.setX(Math.max(c.getX() - r, Math.min(c.getX() + r, loc.getX())));
		loc.setZ(Math.max(c.getZ() - r, Math.min(c.getZ() + r, loc.getZ())));
		return loc;
	}
	
	/**
	 * Right-clicking a linked Phase Beacon takes the player one block above its relay when the
	 * relay is fully charged, and empties the charge.
	 */
	@EventHandler
	public void onPhaseBeacon(PlayerInteractEvent event)
	{
		// Only right clicks count. Left clicks and physical presses are ignored.
		if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {return;}
		if (!MineItems.isPhaseBeacon(event.getItem())) {return;}
		Player player = event.getPlayer();
		PhaseRelay relay = MineItems.getPhaseRelay(event.getItem());
		if (relay == null) {
			MineUtil.sendWarning(player, "This Phase Beacon is not linked to a Phase Relay.");
		}else if (relay.charge < 100) {
			MineUtil.sendMessage(player, "The Phase Relay is at " + relay.charge + "% charge, it needs 100%.");
		}else {
			relay.charge = 0;
			// The .5 offsets put the player at the centre of the block above the relay.
			player.teleport(relay.getLocation().add(.5, 1, .5));
		}
	}
}
