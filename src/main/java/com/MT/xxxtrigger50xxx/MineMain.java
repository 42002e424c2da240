/*
 * Starts the plugin on a Bukkit server and keeps its settings in public static fields that other
 * classes read. onEnable checks the server version and loads config.yml into those fields through
 * registerConfig and then initConfig. It then registers listeners and the mt command and loads
 * saved objects. The rest of the setup runs in tasks scheduled 2, 100 and 120 ticks later: item
 * migration, recipe and device registration, free recipes and power grid building. Those tasks
 * read flags such as useSpaceContent, so the config must be loaded before they run. onDisable
 * saves and disables the saved objects, then releases chunk tickets and removes temporary
 * displays.
 */
package com.MT.xxxtrigger50xxx;

import com.MT.VersionControl.MTVersion;
import com.MT.triggersUtility.CommentedConfiguration;
import com.MT.triggersUtility.Events.TUEvents;
import com.MT.triggersUtility.Saveable;
import com.MT.triggersUtility.TUInterface.TUInventory;
import com.MT.triggersUtility.TUItems;
import com.MT.triggersUtility.TUMaths;
import com.MT.triggersUtility.UpdateChecker;
import com.MT.xxxtrigger50xxx.Devices.Battery2;
import com.MT.xxxtrigger50xxx.Devices.Defense.ArtilleryDevice;
import com.MT.xxxtrigger50xxx.Devices.Defense.MobBlocker;
import com.MT.xxxtrigger50xxx.Devices.Defense.RailGun;
import com.MT.xxxtrigger50xxx.Devices.Defense.SamSite;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Devices.Generators.Centrifuge;
import com.MT.xxxtrigger50xxx.Devices.Generators.CrankGenerator;
import com.MT.xxxtrigger50xxx.Devices.Generators.GeothermalGenerator;
import com.MT.xxxtrigger50xxx.Devices.Generators.GlowStoneGenerator;
import com.MT.xxxtrigger50xxx.Devices.Generators.HeatExchanger;
import com.MT.xxxtrigger50xxx.Devices.Generators.HeavySteamGenerator;
import com.MT.xxxtrigger50xxx.Devices.Generators.NuclearReactor;
import com.MT.xxxtrigger50xxx.Devices.Generators.SolarPanel;
import com.MT.xxxtrigger50xxx.Devices.Generators.TidalGenerator;
import com.MT.xxxtrigger50xxx.Devices.Generators.WindTurbine;
import com.MT.xxxtrigger50xxx.Devices.Lift;
import com.MT.xxxtrigger50xxx.Devices.Liquids.LiquidSilo;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.AdvancedAssembler;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.BasicAssembler;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.Crafter2;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.Crusher;
import com.MT.xxxtrigger50xxx.Devices.Mover;
import com.MT.xxxtrigger50xxx.Devices.OverDriver;
import com.MT.xxxtrigger50xxx.Devices.PowerPylon;
import com.MT.xxxtrigger50xxx.Devices.PowerSubstation;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoCauldron;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoPlacer;
import com.MT.xxxtrigger50xxx.Devices.Producers.ElectricBlastFurnace;
import com.MT.xxxtrigger50xxx.Devices.Producers.ElectricSmoker;
import com.MT.xxxtrigger50xxx.Devices.Producers.ExperienceSynthesizer;
import com.MT.xxxtrigger50xxx.Devices.Producers.GasExtractor;
import com.MT.xxxtrigger50xxx.Devices.Spaceship.AsteroidCollector;
import com.MT.xxxtrigger50xxx.Devices.Spaceship.Atlas;
import com.MT.xxxtrigger50xxx.Devices.Spaceship.AtmosphericController;
import com.MT.xxxtrigger50xxx.Devices.Spaceship.CargoEjector;
import com.MT.xxxtrigger50xxx.Devices.Spaceship.CargoPad;
import com.MT.xxxtrigger50xxx.Devices.Spaceship.Observatory;
import com.MT.xxxtrigger50xxx.Devices.Spaceship.PhaseRelay;
import com.MT.xxxtrigger50xxx.Devices.Spaceship.ShipCore;
import com.MT.xxxtrigger50xxx.Devices.Spaceship.Thruster;
import com.MT.xxxtrigger50xxx.Devices.Transport.Elevator;
import com.MT.xxxtrigger50xxx.Devices.Transport.RocketSilo;
import com.MT.xxxtrigger50xxx.Devices.Transport.TrainStation;
import com.MT.xxxtrigger50xxx.Devices.Utility.AutoDuster;
import com.MT.xxxtrigger50xxx.Devices.Utility.ChunkLoader;
import com.MT.xxxtrigger50xxx.Devices.Utility.PowerBreaker;
import com.MT.xxxtrigger50xxx.Devices.Utility.PowerMeter;
import com.MT.xxxtrigger50xxx.Devices.Utility.PowerProvider;
import com.MT.xxxtrigger50xxx.Devices.Utility.PowerReceiver;
import com.MT.xxxtrigger50xxx.Devices.Utility.PowerTransmitter;
import com.MT.xxxtrigger50xxx.Devices.Utility.RedstoneEmitter;
import com.MT.xxxtrigger50xxx.Devices.Utility.TradeBeacon;
import com.MT.xxxtrigger50xxx.Devices.Utility.TradeBeaconRecipe;
import com.MT.xxxtrigger50xxx.Guide.GuideMenu;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.Guide.MinetorioTables;
import com.MT.xxxtrigger50xxx.Guide.TablesMenu;
import com.MT.xxxtrigger50xxx.Planets.MeteorManager;
import com.MT.xxxtrigger50xxx.Planets.PlanetHandler;
import com.MT.xxxtrigger50xxx.PluginSupport.ClearLaggSupport;
import com.MT.xxxtrigger50xxx.PluginSupport.MTVehicleSupport;
import com.MT.xxxtrigger50xxx.PluginSupport.TownySupport;
import com.MT.xxxtrigger50xxx.Pollution.PollutionListener;
import com.MT.xxxtrigger50xxx.Recipes.MineRecipes;
import com.MT.xxxtrigger50xxx.Recipes.RecipeData;
import com.MT.xxxtrigger50xxx.Technology.ResearchLab;
import com.MT.xxxtrigger50xxx.Technology.TechTree;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Display;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class MineMain extends JavaPlugin {

	/**
	 * Read by initConfig, where a true value turns useTechnology off whatever the config says.
	 */
	public static boolean isFree = true;
	public static boolean placePerms = false;
	public static String denyString = "";
	/**
	 * Created in onEnable with a null argument, before the config is loaded. It stays null until
	 * then.
	 */
	public static PowerGrid freePower = null;
	public static MTVersion version;

	/**
	 * Runs in a fixed order. Version gate, Vault economy hook, view-distance clamp, config load,
	 * migration gate, listeners and command, Saveable.loadAll, then the delayed tasks. Both early
	 * returns happen before registerEvents, so a server that fails either check never gets this
	 * plugin's listeners.
	 */
	public void onEnable() {
		splash();
		// Creates the schematics folder, and any missing parent folders, on every enable. An
		// existing folder is left as it is.
		File myfile = new File(this.getDataFolder().getAbsolutePath() + "/schematics");
		if (!myfile.exists()) {
			myfile.mkdirs();
		}
		//check version
		String ver = Bukkit.getServer().getVersion();
		// This is a substring test on the full server version text, so both "1.21.4" and "1.21.10"
		// pass. The config is read here, before registerConfig, so on a first run the bypass flag
		// reads as false.
		if (!ver.contains("1.21")) {
			if (!getConfig().getBoolean("Bypass Version Enforcement")) {
				TUMaths.dm(ChatColor.GOLD + "[Minetorio] " + ChatColor.RED
						+ "This version will only work on 1.21+, older versions are not supported! Disabling Plugin!");
				//If we arent allowing bypass
				registerConfig();
				Bukkit.getPluginManager().disablePlugin(this);
				return;
			}else {
				TUMaths.dm(ChatColor.GOLD + "[Minetorio] " + ChatColor.RED
						+ "Version bypass used, however keep in mind that the plugin will have many issues, your on your own when you do this, do not report bugs if this is showing!");
			
			}

		}
		MTVersion.determineVersion();
		
		if (!version.isRecent()) {
			TUMaths.dm(ChatColor.GOLD + "[Minetorio] " + ChatColor.YELLOW
					+ "Version control activated. Some devices will have material replaced.");
		}else {
			TUMaths.dm(ChatColor.GOLD + "[Minetorio] " + ChatColor.WHITE
					+ "Using Version " + ver);
			
		}
		setupEconomy();

		// Converts the view distance to blocks and subtracts one chunk, then clamps the result to
		// 48..232. For example, 10 chunks gives 160 - 16 = 144, which is kept. 20 chunks gives
		// 304, which becomes 232. 3 chunks gives 32, which becomes 48.
		chunkViewDistance = (Bukkit.getServer().getViewDistance() * 16) - 16;//for chunk loader
		if (chunkViewDistance > 232) {
			chunkViewDistance = 232;
		}
		if (chunkViewDistance < 48) {
			chunkViewDistance = 48;
		}
		freePower = new PowerGrid(null);
		// registerConfig must run before initConfig. It sets needsSerializationUpdate from the
		// file as it was on disk, then syncs in any missing keys. initConfig then reloads the
		// synced file into the static fields.
		registerConfig();
		initConfig();
		// Writes the flag as false, so the file keeps asking for migration until
		// updateItemSerailizationSystem records that a migration happened.
		if(MineMain.needsSerializationUpdate) {
			getConfig().set("Serialization Updated", false);
			saveConfig();
		}
		// Migration is only allowed on servers older than 1.21.5. For example, on a
		// "1.21.4-R0.1-SNAPSHOT" server with the update pending, isServerOlderThan(1, 21, 5) is
		// true and startup continues.
		if(MineMain.needsSerializationUpdate&&!isServerOlderThan(1, 21, 5)) {
			TUMaths.dm("CRITICAL ERROR");
			TUMaths.dm("- Minetorio item serialization was changed, however in order for the item system to update you need to run the plugin on 1.21.4 or older.");
			TUMaths.dm("- Once you have ran the plugin on 1.21.4 using this verison, the new item system will update your older items. Then you can use this version on 1.21.5 and above!");
			TUMaths.dm("- If you dont want to do that, you can simply delete your Minetorio data folder in the plugins folder. But you will lose ALL minetorio data when doing this.");
			Bukkit.getPluginManager().disablePlugin(this);
			//Hard cancel the enable before the event listeners are registered.

			TUMaths.dm("Minetorio is disabling to preserve data!");
			return;
		}
		registerEvents();
		getCommand("mt").setExecutor(new MineCommand());
		getCommand("mt").setTabCompleter(new CommandTabCompleter());

		// Saveable needs the plugin reference before loadAll runs. Device.pendingDevices and the
		// duplicate counters checked below are read only after this load.
		Saveable.plugin = this;
		Saveable.loadAll();

		// Scheduled 2 ticks later, so it runs after onEnable has finished and after the
		// useSpaceContent value read below has been stored. addDevices reads that value to decide
		// whether space devices are registered.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(getPlugin(), new Runnable() {
			public void run() {
				//Before the default recipes: their lookups compare current-form strings, and premium ones are still enabled
				if(MineMain.needsSerializationUpdate) {
					updateItemSerailizationSystem();
				}
				//We need to reset the following after the version control has created its updated items
				if (getPlugin().getConfig().getBoolean("Populate Default Recipes") == true) {
					MineRecipes.addDefaultDeviceRecipes();
				}
				MineMain.addDevices();
				ItemMenu.populateItemCategorys();

				Mover.populateFilterItems();
				TradeBeaconRecipe.populateDefaultTradeRecipes();
			}
		}, 2L);

		storyteller = new StoryTeller();//enable storyteller
		TechTree.populateTechTree();
		GuideMenu.populateGuideCategorys();

		MetricsHandler.addMetrics();

		// disableVersionChecking was already overwritten by initConfig, so the config value
		// decides this, not the field's initial value.
		if (disableVersionChecking == false) {
			// Inside this callback, the name version refers to the lambda's String parameter, not
			// the static MTVersion field. For example, "v2.5" becomes 2.5; with a plugin version
			// of "2.4", 2.4 < 2.5 sets outOfDate. Text that Double.valueOf cannot parse throws
			// NumberFormatException.
			new UpdateChecker(this, 112737).getVersion(version -> {
				double vNumber = Double.valueOf(version.replace("v", "").replace("V", ""));
				String serversVersion = "V" + getDescription().getVersion();
				double sNumber = Double.valueOf(getDescription().getVersion());
				if (sNumber < vNumber) {
					TUMaths.dm(ChatColor.GOLD + "[Minetorio] " + ChatColor.YELLOW
							+ "Update detected! Your running version " + ChatColor.RED + serversVersion + ChatColor.YELLOW
							+ " and the current version is " + ChatColor.GREEN + version);
					outOfDate = true;
				}
			});
		}

		MinetorioTables.enableTables();//Minetorio Tables

		// These flags are read once, here. A plugin that enables after this point is not seen. The
		// MTVehicles flag is checked later, in the 120-tick task.
		usingRoseStacker = Bukkit.getPluginManager().isPluginEnabled("RoseStacker");
		usingLiteFarms = Bukkit.getPluginManager().isPluginEnabled("LiteFarm");
		usingEliteMobs = Bukkit.getPluginManager().isPluginEnabled("EliteMobs");
		usingGriefPrevention = Bukkit.getPluginManager().isPluginEnabled("GriefPrevention");
		usingWorldGuard = Bukkit.getPluginManager().isPluginEnabled("WorldGuard");
		usingAdvancedChests = Bukkit.getPluginManager().isPluginEnabled("AdvancedChests");
		usingMCMMO = Bukkit.getPluginManager().isPluginEnabled("mcMMO");
		usingTownsAndNations = Bukkit.getPluginManager().isPluginEnabled("TownsAndNations");

		// Each entry is split on its first colon into a material key and a speed. For example,
		// "STONE:1.5" maps "STONE" to 1.5. An entry with no colon throws
		// ArrayIndexOutOfBoundsException and ends onEnable at this point.
		for (String str : MineMain.getPlugin().getConfig().getStringList("Speed Materials")) {//populate material speeds
			speedMaterials.put(str.split(":")[0], Double.valueOf(str.split(":")[1]));
		}

		// Runs 100 ticks later, after the 2-tick task has registered recipes. The duplicate
		// counters were filled while Saveable.loadAll was loading. Each device is built with a
		// null argument only to get its item stack, which is used to look up its recipe.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(getPlugin(), new Runnable() {
			public void run() {
				if (Mover.duplicateMovers > 0) {
					TUMaths.dm(ChatColor.GOLD + "[Minetorio] x" + ChatColor.YELLOW + Mover.duplicateMovers
							+ " Duplicate movers detected and removed. Likely due to a crash at some point. ");
				}
				if (Device.duplicateDevices > 0) {
					TUMaths.dm(ChatColor.GOLD + "[Minetorio] x" + ChatColor.YELLOW + Device.duplicateDevices
							+ " Duplicate devices detected and removed. Likely due to a crash at some point. ");
				}
				MineMain.updateFreeRecipe(new BasicAssembler(null).getDeviceStack());
				MineMain.updateFreeRecipe(new CrankGenerator(null).getDeviceStack());
				MineMain.updateFreeRecipe(new TidalGenerator(null).getDeviceStack());
				MineMain.updateFreeRecipe(new Crusher(null).getDeviceStack());
				MineMain.updateFreeRecipe(new AutoDuster(null).getDeviceStack());
				MineMain.updateFreeRecipe(new Elevator(null).getDeviceStack());
				MineMain.updateFreeRecipe(new OverDriver(null).getDeviceStack());
				MineMain.updateFreeRecipe(MineItems.getIndustrialComponent("Iron Gear Wheel"));
			}
		}, 100L);

		// This runs after the 2-tick and 100-tick tasks. MTVehicles is checked here, 120 ticks
		// in, unlike the integrations checked during onEnable.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(getPlugin(), new Runnable() {
			public void run() {
				
				PowerGrid.constructGrids();
				usingMTVehicles = Bukkit.getPluginManager().isPluginEnabled("MTVehicles");
				if (usingMTVehicles == true && MineMain.getPlugin().getConfig().getBoolean("MTVehicles Default Recipes") == true) {
					MTVehicleSupport.populateDefaultRecipes();
				}
			}
		}, 120L);

		// Read only here, not in initConfig, so changing it requires a restart rather than a
		// config reload.
		useSpaceContent = getPlugin().getConfig().getBoolean("Use Space Content");
		if (useSpaceContent == true) {

			// Creates an empty planets.yml when it is missing, so registerPlanetConfig can load it
			// and fill it from the bundled resource. A failed create is printed and startup
			// continues.
			File planetsFile = new File(getDataFolder(), "planets.yml");
			if (!planetsFile.exists()) {
				planetsFile.getParentFile().mkdirs();
				try {
					planetsFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			registerPlanetConfig();
			File spaceFile = new File(getDataFolder(), "space.yml");
			if (!spaceFile.exists()) {
				spaceFile.getParentFile().mkdirs();
				try {
					spaceFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			registerSpaceConfig();
			// Planets and space data are loaded only after both files have been synced.
			PlanetHandler.loadPlanets();
			PlanetHandler.loadSpaceStuff();
		}
		
		// Iterates over a copy of the key set and only logs the counts. Devices for worlds that
		// were not loaded when Saveable.loadAll ran stay in pendingDevices.
		for (String worldName : new ArrayList<String>(Device.pendingDevices.keySet())) {
			TUMaths.dm(MineMain.getBanner() + ChatColor.WHITE + worldName + " has not been loaded yet, it has "
					+ Device.pendingDevices.get(worldName).size() + " pending devices.");
		}
		if (useSpaceContent == true) {
			// Created after the planet data is loaded, so the space world exists once onEnable
			// returns.
			PlanetHandler.createVoidWorld("MT_world_space");
		}

	}
	
	/**
	 * Called from the 2-tick task before default recipes and device registration, so those later
	 * lookups compare strings that are already in the current form. It reads each stored recipe
	 * and table entry and writes it back through the current serializer. The config is marked as
	 * updated only when TUItems reports that a migration occurred.
	 */
	public static void updateItemSerailizationSystem() {
		
		//Convert old item strings in place, just like how we update the recipes.
		for(RecipeData rd : RecipeData.getALLRecipeData()) {	
			// Passes each recipe back through setRecipe and saves it. A NullPointerException from
			// either call skips only that recipe and logs its file name, so one broken file does
			// not stop the rest.
			try {
			rd.setRecipe(rd.getRecipe());
			rd.save();
			}catch(NullPointerException e) {
				TUMaths.dm("Skipping a recipe: " + rd.getFileName());
			}
		}
		
		HashMap<TablesMenu.Category, ArrayList<String>> tables = MinetorioTables.table.tables;
		// Builds a new list for each category by parsing every stored string into an ItemStack and
		// serializing it again. The new list then replaces the old one in the shared map.
		for(TablesMenu.Category cat : new ArrayList<TablesMenu.Category>(tables.keySet())) {
			ArrayList<String> updated = new ArrayList<String>();
			
			for(String itemSTR : tables.get(cat)) {
				updated.add(TUItems.createStackString(TUItems.createStackFromString(itemSTR)));
			}
			MinetorioTables.table.tables.put(cat, updated);
		}
		
		// If no migration occurred, "Serialization Updated" stays false on disk. The next start
		// then sets needsSerializationUpdate again and repeats this pass.
		if(TUItems.migrationOccured) {
			TUMaths.dm("Minetorio Migrated old item files to new system!");
			getPlugin().getConfig().set("Serialization Updated", true);
			getPlugin().saveConfig();
		}
		
		
		
	}

	/**
	 * Does nothing when the stack has no recipe or the recipe is not premium. Otherwise it clears
	 * the premium flag, saves the recipe, and enables it, in that order. For example, it is used
	 * on seven device stacks and one component in the 100-tick task.
	 */
	public static void updateFreeRecipe(ItemStack stack) {
		RecipeData rd = RecipeData.getRecipeData(stack);
		if (rd != null && rd.isPremiumRecipe()) {
			rd.setPremiumRecipe(false);
			rd.save();
			rd.enableRecipe();
		}
	}

	public static boolean usingLiteFarms = false;
	public static boolean usingEliteMobs = false;
	public static boolean usingGriefPrevention = false;
	public static boolean usingWorldGuard = false;
	public static boolean usingAdvancedChests = false;
	public static boolean usingMTVehicles = false;
	public static boolean usingMCMMO = false;
	public static boolean usingTownsAndNations = false;

	/**
	 * Saved objects are written out before they are disabled, so their final state reaches disk
	 * first.
	 */
	public void onDisable() {
		Saveable.saveAll();
		Saveable.disableAll();

		for (World world : Bukkit.getWorlds()) {
			// Releases every chunk ticket this plugin holds in each world, so chunks kept loaded
			// by chunk loaders can unload.
			world.removePluginChunkTickets(this);
		}
		PollutionListener.doAllNestRemovals();
		RocketSilo.removeAllTravelingRocketEntities();

		//We cant remove device displays because the devices are persistent and would loose reference when devices are unloaded.
		//Fake display clean up
		for (World world : Bukkit.getWorlds()) {
			for (Display display : world.getEntitiesByClass(Display.class)) {
				// Removes only displays that are both non-persistent and silent. Persistent device
				// displays are left in place.
				if (!display.isPersistent()&&display.isSilent()) {
					display.remove();
				}
			}
		}

	}
	

	/**
	 * Called once from onEnable, after both version gates. Listeners registered here stay active
	 * for as long as the plugin is enabled.
	 */
	public void registerEvents() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new TUEvents(), this);
		pm.registerEvents(new TUInventory(), this);
		pm.registerEvents(new MinetorioListener(), this);
		pm.registerEvents(new PollutionListener(), this);
		pm.registerEvents(new PlanetHandler(), this);

		if (getServer().getPluginManager().getPlugin("ClearLag") != null) {
			pm.registerEvents(new ClearLaggSupport(), this);
		}
		getServer().getPluginManager().getPlugin("LiteFarm");
		
		// Towny support is registered 20 ticks later, not immediately. The task captures pm, and
		// uses MineMain.this as the owning plugin because plain this here would be the Runnable.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(getPlugin(), new Runnable() {
			public void run() {
				if (getServer().getPluginManager().getPlugin("Towny") != null) {
					pm.registerEvents(new TownySupport(), MineMain.this);
					TownySupport.usingTowny = true;
				}
			}
		}, 20L);

	}

	/**
	 * Copies the default config.yml only when the file is missing. The flag is read before
	 * syncWithConfig, so it reflects what was on disk. An old file without the key reads as false
	 * and triggers migration. A sync failure is printed and does not stop the enable.
	 */
	private void registerConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if (!file.exists()) {
			saveDefaultConfig();
		}
		CommentedConfiguration config = CommentedConfiguration.loadConfiguration(file);
		
		//Old configs lack this flag, so their items still need migrating
		if(!config.getBoolean("Serialization Updated")) {
			needsSerializationUpdate = true;
			
		}
				
		try {
			config.syncWithConfig(file, getResource("config.yml"));
		} catch (Exception error) {
			error.printStackTrace();
		}
	}

	/**
	 * Syncs planets.yml against the bundled planets.yml. onEnable creates the file first, so the
	 * exists check here normally passes.
	 */
	private void registerPlanetConfig() {
		File file = new File(getDataFolder(), "planets.yml");
		if (!file.exists()) {
			saveDefaultConfig();
		}
		CommentedConfiguration config = CommentedConfiguration.loadConfiguration(file);
		try {
			config.syncWithConfig(file, getResource("planets.yml"));
		} catch (Exception error) {
			error.printStackTrace();
		}
	}

	/**
	 * Same steps as registerPlanetConfig, for space.yml. Called only when space content is
	 * enabled.
	 */
	private void registerSpaceConfig() {
		File file = new File(getDataFolder(), "space.yml");
		if (!file.exists()) {
			saveDefaultConfig();
		}
		CommentedConfiguration config = CommentedConfiguration.loadConfiguration(file);
		try {
			config.syncWithConfig(file, getResource("space.yml"));
		} catch (Exception error) {
			error.printStackTrace();
		}
	}

	/**
	 * Holds the plugin instance once it has been found by name.
	 */
	private static Plugin cachePlugin = null;

	/**
	 * Looks the plugin up by name and caches it. If the lookup returns null, the cache stays empty
	 * and the next call looks it up again.
	 */
	public static Plugin getPlugin() {
		if (cachePlugin != null) {
			return cachePlugin;
		}
		cachePlugin = Bukkit.getServer().getPluginManager().getPlugin("Minetorio");
		return cachePlugin;
	}

	/**
	 * Returns false and leaves econ null when Vault is not installed or no Economy provider is
	 * registered. Callers of getEconomy must handle null.
	 */
	private boolean setupEconomy() {
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		return econ != null;
	}

	private static Economy econ = null;

	public static Economy getEconomy() {
		return econ;
	}

	/**
	 * Returns the "Use Power System" value as last loaded by initConfig.
	 */
	public static boolean usingPowerSystem() {
		return powerSystem;
	}

	public static String getBanner() {
		return ChatColor.GOLD + "[Minetorio] ";
	}

	// Config values
	public static boolean useMoverCaching2 = false;
	/**
	 * Fields from here to the end of this block are defaults until initConfig overwrites them with
	 * values from config.yml.
	 */
	public static boolean powerSystem = false;
	public static boolean useCloudCoverage = true;
	public static boolean allowSpeedChanges = true;
	public static double pickaxeDMG = 1.0;
	public static double techScale = 1.0;
	public static boolean useTechnology = true;
	public static boolean disableVersionChecking = true;
	public static boolean useSpaceContent = false;
	public static boolean allowRecipeUpdates = true;
	public static boolean resourceZoneCreation = true;
	public static boolean debugMode = false;
	public static double richnessScale = 1.0;
	public static double vmDropScaling = 1.0;
	public static boolean virtualMiningWarmpUp = false;
	public static boolean usingRoseStacker = false;
	public static int butcherAmount = 6;
	public static int virtualMiningSpacing = 16;
	public static ArrayList<String> disabledResourceChunks = new ArrayList<String>();
	public static HashMap<String, Double> speedMaterials = new HashMap<String, Double>();
	public static int closeDistance = 8;
	public static int nearDistance = 16;
	public static int farDistance = 32;
	public static int distantDistance = 64;
	public static int beltDistance = 64;
	public static int beltRailDistance = 48;
	public static int beltArrowDistance = 24;
	/**
	 * Set in onEnable from the server view distance, not from the config.
	 */
	public static int chunkViewDistance = 0;
	public static int maxChunkLoaderRadius = 0;
	public static double dissapationMP = 1.0;
	public static double pollmovePCT = 0.12;
	public static double pollutionMP = 1.0;
	public static int nestSpawnTimer = 300;
	public static int nestSpawnFactor = 50;
	public static boolean stuntPlants = true;
	public static boolean stuntAnimalSpawns = true;
	public static boolean stuntAnimalStuff = true;
	public static double biterPriceMP = 1.0;
	public static int defenderBiters = 10;
	public static int attackBitersMax = 20;
	public static int attackGatherTime = 600;
	public static int nestExpansionPrice = 5000;
	public static boolean attackOnlyOnline = false;
	public static boolean generateNestsOnCreate = false;
	public static double nestGenChance = 1.0;
	public static double nestGenDiminish = 0.5;
	public static int nestGeneMaxSize = 3;
	public static int evoAmount = 1000;
	public static boolean usePollution = true;
	public static boolean useBiters = false;
	public static boolean useBiterAttacks = true;
	public static boolean townyPreventBiterRemoval = true;
	public static int cloudYLevel = 196;
	public static boolean allowTrainTeleports = true;
	public static boolean usePeriodicSaving = true;
	public static boolean devicesDisableOffline = true;
	public static boolean requireLoadedChunks = false;
	public static boolean autocrafterDisableCustomCrafts = false;
	public static boolean deleteRZonEmpty = false;
	public static boolean victoryNests = true;
	public static int rzSpacing = 128;
	public static boolean disableDeepDrillsUnloaded = false;
	public static boolean allowClassicElevators = true;
	public static boolean autoLoggerBreaksLeaves = false;
	public static boolean sharTechProgression = false;
	public static boolean recipeFix = false;
	public static boolean regenAllVanillaFromBiters = false;
	public static boolean regenZones = false;
	public static boolean disableTechBossBar = false;
	public static boolean allowBeltRails = true;
	public static boolean allowBeltArrows = true;
	public static boolean classicBeltItems = false;
	public static boolean prettyPipes = true;
	public static boolean prettyDevices = true;
	public static boolean vanillaFlipping = true;
	public static double regenZoneAmount = 0.001;
	
	/**
	 * Set only by registerConfig. onEnable reads it to block startup on new servers and to run the
	 * migration task.
	 */
	public static boolean needsSerializationUpdate = false;

	public static double solarDustRate = 1.0;
	public static boolean outOfDate = false;
	public static int waveAttackInterval = 1800;
	public static int waveAttackVariance = 300;
	public static boolean useWaveAttacks = false;
	public static ArrayList<String> worldInfo = new ArrayList<String>();
	public static ArrayList<String> disabledBiterWorlds = new ArrayList<String>();
	public static ArrayList<String> defaultTech = new ArrayList<String>();
	public static ArrayList<String> disabledWorlds = new ArrayList<String>();
	public static ArrayList<String> autoCrafterPermissions = new ArrayList<String>();
	public static ArrayList<String> assemblerPermissions = new ArrayList<String>();
	public static HashMap<String, ArrayList<Location>> noBiterZones = new HashMap<String, ArrayList<Location>>();
	public static HashMap<Location, Integer> noBiterZonesRange = new HashMap<>();
	public static HashMap<String, String> builtPermissionMask = new HashMap<>();
	public static StoryTeller storyteller = null;
	
	public static int miningMaxDepth = 128;
	public static int miningMode = 1;
	public static int humanTeleportRange = 300;
	public static String permissionMask = "Permission Locked";

	/**
	 * Safe to call again, for example on a config reload: the config is reloaded from disk and
	 * every field is reassigned. An enum name that does not match, such as for "Meteor Block
	 * Damage" or "Power Line Type", makes valueOf throw and stops the rest of the method.
	 */
	public static void initConfig() {
		getPlugin().reloadConfig();
		MeteorManager.damageType = MeteorManager.MeteorBlockDamage
				.valueOf(getPlugin().getConfig().getString("Meteor Block Damage"));
		maxChunkLoaderRadius = getPlugin().getConfig().getInt("Max Chunk Loader Radius");
		regenZones = getPlugin().getConfig().getBoolean("Resource Zone Regeneration");
		regenZoneAmount = getPlugin().getConfig().getDouble("Resource Zone Regeneration Amount");
		solarDustRate = getPlugin().getConfig().getDouble("Dust Buildup Rate");
		useMoverCaching2 = getPlugin().getConfig().getBoolean("Use Mover Caching");
		disableDeepDrillsUnloaded = getPlugin().getConfig().getBoolean("Disable Deep Drills When Unloaded");
		miningMaxDepth = getPlugin().getConfig().getInt("Max Auto Miner Depth");
		miningMode = getPlugin().getConfig().getInt("Miner Mode");

		powerSystem = getPlugin().getConfig().getBoolean("Use Power System");
		placePerms = getPlugin().getConfig().getBoolean("Use Place Permissions");
		denyString = getPlugin().getConfig().getString("Place Deny Message");
		pickaxeDMG = getPlugin().getConfig().getDouble("Pickaxe Damage Amount");
		useCloudCoverage = getPlugin().getConfig().getBoolean("Use Cloud Coverage");
		butcherAmount = getPlugin().getConfig().getInt("Auto Butcher Amount");
		allowSpeedChanges = getPlugin().getConfig().getBoolean("Allow Speed Changes");
		useTechnology = getPlugin().getConfig().getBoolean("Use Technology Progression");
		disableTechBossBar = getPlugin().getConfig().getBoolean("Disable Tech Bar");
		recipeFix = getPlugin().getConfig().getBoolean("Assembler Recipe Fix");
		
		// Applied after "Use Technology Progression" is read, so while isFree is true the config
		// cannot turn technology on.
		if(MineMain.isFree) {//double safety
			useTechnology = false;
		}
		usePeriodicSaving = getPlugin().getConfig().getBoolean("Use Periodic Device Saving");
		techScale = getPlugin().getConfig().getDouble("Technology Price Scale");
		allowRecipeUpdates = getPlugin().getConfig().getBoolean("Allow Recipe Updates");
		disabledResourceChunks = new ArrayList<String>(
				getPlugin().getConfig().getStringList("Disabled Resource Chunks"));
		richnessScale = getPlugin().getConfig().getDouble("Resource Chunk Multiplier");
		resourceZoneCreation = getPlugin().getConfig().getBoolean("Resource Zone Creation");
		disableVersionChecking = getPlugin().getConfig().getBoolean("Disable Version Checking");
		virtualMiningWarmpUp = getPlugin().getConfig().getBoolean("Virtual Mining Warmup");
		autocrafterDisableCustomCrafts = getPlugin().getConfig().getBoolean("Autocrafter Disable Custom Items");
		deleteRZonEmpty = getPlugin().getConfig().getBoolean("Resource Zone Empty Deletion");
		debugMode = getPlugin().getConfig().getBoolean("Debug Mode");
		vanillaFlipping = getPlugin().getConfig().getBoolean("Vanilla Directional Flipping");

		PowerPylon.lineType = PowerPylon.PowerLineType.valueOf(getPlugin().getConfig().getString("Power Line Type"));
		Device.visualType = Device.VisualType.valueOf(getPlugin().getConfig().getString("Device Icon Type"));
		virtualMiningSpacing = getPlugin().getConfig().getInt("Virtual Mining Spacing");
		vmDropScaling = getPlugin().getConfig().getDouble("Virtual Mining Drop Scaling");
		closeDistance = getPlugin().getConfig().getInt("Close Distance");
		nearDistance = getPlugin().getConfig().getInt("Near Distance");
		farDistance = getPlugin().getConfig().getInt("Far Distance");
		distantDistance = getPlugin().getConfig().getInt("Distant Distance");
		beltDistance = getPlugin().getConfig().getInt("Belt Item Distance");
		beltRailDistance = getPlugin().getConfig().getInt("Belt Rail Distance");
		beltArrowDistance = getPlugin().getConfig().getInt("Belt Arrow Distance");
		rzSpacing = getPlugin().getConfig().getInt("Resource Zone Spacing");
		usePollution = getPlugin().getConfig().getBoolean("Use Pollution");
		useBiters = getPlugin().getConfig().getBoolean("Use Biters");
		useBiterAttacks = getPlugin().getConfig().getBoolean("Use Biter Attacks");
		victoryNests = getPlugin().getConfig().getBoolean("Biter Victory Nests");

		prettyPipes = getPlugin().getConfig().getBoolean("Use Pretty Pipes");
		prettyDevices = getPlugin().getConfig().getBoolean("Use Pretty Devices");
		regenAllVanillaFromBiters = getPlugin().getConfig().getBoolean("Biters Regen Vanilla Blocks");

		dissapationMP = getPlugin().getConfig().getDouble("Dissapation Multiplier");
		pollutionMP = getPlugin().getConfig().getDouble("Pollution Multiplier");
		nestSpawnTimer = getPlugin().getConfig().getInt("Nest Spawn Timer");
		nestSpawnFactor = getPlugin().getConfig().getInt("Nest Spawn Chance Factor");
		stuntPlants = getPlugin().getConfig().getBoolean("Plant Growth Stunting");
		stuntAnimalSpawns = getPlugin().getConfig().getBoolean("Animal Spawn Canceling");
		stuntAnimalStuff = getPlugin().getConfig().getBoolean("Animal Stunting");
		biterPriceMP = getPlugin().getConfig().getDouble("Biter Price Multiplier");
		defenderBiters = getPlugin().getConfig().getInt("Nest Defender Biters");
		attackBitersMax = getPlugin().getConfig().getInt("Attack Biters");
		attackGatherTime = getPlugin().getConfig().getInt("Attack Gather Time");
		nestExpansionPrice = getPlugin().getConfig().getInt("Nest Expansion Price");
		attackOnlyOnline = getPlugin().getConfig().getBoolean("Attack Only Online");
		generateNestsOnCreate = getPlugin().getConfig().getBoolean("Generate Nests In SuperChunks");
		nestGenChance = getPlugin().getConfig().getDouble("Nest Generate Chance");
		nestGenDiminish = getPlugin().getConfig().getDouble("Nest Cluster Diminish Chance");
		nestGeneMaxSize = getPlugin().getConfig().getInt("Nest Max Cluster Size");

		evoAmount = getPlugin().getConfig().getInt("Evolution Amount Percentage");
		worldInfo = new ArrayList<String>(getPlugin().getConfig().getStringList("World Biter Specifics"));
		defaultTech = new ArrayList<String>(getPlugin().getConfig().getStringList("Default Technology"));
		cloudYLevel = getPlugin().getConfig().getInt("Solar Panel Cloud Level");
		townyPreventBiterRemoval = getPlugin().getConfig().getBoolean("Towny Prevent Biter Removal");
		allowTrainTeleports = getPlugin().getConfig().getBoolean("Allow Train Catching");
		TrainStation.allowVirtualConnections = getPlugin().getConfig().getBoolean("Virtual Train Connections");
		devicesDisableOffline = getPlugin().getConfig().getBoolean("Disable Devices When Offline");
		requireLoadedChunks = getPlugin().getConfig().getBoolean("Require Loaded Chunks");
		disabledWorlds = new ArrayList<String>(getPlugin().getConfig().getStringList("Disabled Worlds"));
		autoCrafterPermissions = new ArrayList<String>(
				getPlugin().getConfig().getStringList("Device Autocrafting Permissions"));
		assemblerPermissions = new ArrayList<String>(
				getPlugin().getConfig().getStringList("Assembler Autocrafting Permissions"));
		useWaveAttacks = getPlugin().getConfig().getBoolean("Use Wave Defense");
		waveAttackInterval = getPlugin().getConfig().getInt("Wave Interval");
		waveAttackVariance = getPlugin().getConfig().getInt("Interval Variance");
		Battery2.maxBatteryCapacity = getPlugin().getConfig().getInt("Battery Max Capacity");
		humanTeleportRange = getPlugin().getConfig().getInt("Human Teleporter Range");
		allowClassicElevators = getPlugin().getConfig().getBoolean("Allow Classic Elevators");
		autoLoggerBreaksLeaves = getPlugin().getConfig().getBoolean("Auto Logger Breaks Leaves");
		sharTechProgression = getPlugin().getConfig().getBoolean("Share Tech Progression");
		allowBeltRails = getPlugin().getConfig().getBoolean("Belt Rails Enabled");
		allowBeltArrows = getPlugin().getConfig().getBoolean("Belt Arrows Enabled");
		classicBeltItems = getPlugin().getConfig().getBoolean("Classic Belt Items");
		permissionMask = getPlugin().getConfig().getString("Permission Mask");
		
		
		// Each entry is split on its first colon into a key and a value. For example, "a:b" maps
		// "a" to "b". This map is not cleared first, so entries from earlier loads remain.
		for(String str : getPlugin().getConfig().getStringList("Permission Masking")) {
			builtPermissionMask.put(str.split(":")[0], str.split(":")[1]);
		}
		
		
		// Both collections are emptied before they are rebuilt, so calling this again does not
		// duplicate their entries.
		disabledBiterWorlds.clear();
		noBiterZones.clear();
		for (String str : worldInfo) {
			// Entries are slash-separated. "disable/name" adds a world to disabledBiterWorlds.
			// "nobiters/world,x,y,z/range" adds a zone. For example, "nobiters/world,10,64,-20/30"
			// adds the location 10,64,-20 in "world" with a range of 30.
			String[] sSPlit = str.split("/");
			if (sSPlit[0].equals("disable")) {
				disabledBiterWorlds.add(sSPlit[1]);
			}
			
			if (sSPlit[0].equals("nobiters")) {
				String locSTR = sSPlit[1];
				String worldName = locSTR.split(",")[0];
				// The world's list is created even if the world is not loaded. In that case the
				// list stays empty, because the location is added only when Bukkit.getWorld finds
				// the world.
				if (!noBiterZones.containsKey(worldName)) {
					noBiterZones.put(worldName, new ArrayList<Location>());
				}
				int x = Integer.valueOf(locSTR.split(",")[1]);
				int y = Integer.valueOf(locSTR.split(",")[2]);
				int z = Integer.valueOf(locSTR.split(",")[3]);
				World world = Bukkit.getWorld(worldName);
				if (world != null) {
					Location loc = new Location(world, x, y, z);
					noBiterZones.get(worldName).add(loc);
					noBiterZonesRange.put(loc, Integer.valueOf(sSPlit[2]));
				}
				
				
				
			}
		}

		// Lift settings are loaded last, after the main config has been reloaded.
		Lift.loadLiftConfig(getPlugin());

	}

	public static String noPickupMetaValue = "NO_PICKUP";

	 /**
	  * Called from the 2-tick task after default recipes are added. The space devices are
	  * registered only when useSpaceContent is true. onEnable sets that field before the task
	  * runs.
	  */
	 public static void addDevices() {//adds all devices
		 TidalGenerator.addDevice();
		 GeothermalGenerator.addDevice();
		 WindTurbine.addDevice();
		 RedstoneEmitter.addDevice();
		 PowerTransmitter.addDevice();
		 PowerReceiver.addDevice();
		 PowerMeter.addDevice();
		 PowerSubstation.addDevice();
		 NuclearReactor.addDevice();
		 HeatExchanger.addDevice();
		 HeavySteamGenerator.addDevice();
		 Centrifuge.addDevice();
		 RocketSilo.addDevice();
		 MobBlocker.addDevice();
		 ArtilleryDevice.addDevice();
		 PowerProvider.addDevice();
		 ChunkLoader.addDevice();
		 PowerPylon.addDevice();
		 SolarPanel.addDevice();
		 ResearchLab.addDevice();
		 Battery2.addDevice();
		 Crafter2.addDevice();
		 BasicAssembler.addDevice();
		 AdvancedAssembler.addDevice();
		 ElectricBlastFurnace.addDevice();
		 ElectricSmoker.addDevice();
		 ExperienceSynthesizer.addDevice();
		 GlowStoneGenerator.addDevice();
		 TradeBeacon.addDevice();
		 LiquidSilo.addDevice();
		 AutoDuster.addDevice();
		 AutoPlacer.addDevice();
		 AutoCauldron.addDevice();
		 PowerBreaker.addDevice();
		 SamSite.addDevice();
		 if (MineMain.useSpaceContent == true) {
				GasExtractor.addDevice();
				ShipCore.addDevice();
				CargoPad.addDevice();
				CargoEjector.addDevice();
				Thruster.addDevice();
				Atlas.addDevice();
				AsteroidCollector.addDevice();
				RailGun.addDevice();
				Observatory.addDevice();
				AtmosphericController.addDevice();
				PhaseRelay.addDevice();
				
			}
	}
	
	/**
	 * Writes an ASCII banner to the server log, with the plugin.yml version prefixed by "v" on the
	 * last line.
	 */
	public void splash() {
		String version = "v" + this.getDescription().getVersion();
		Bukkit.getLogger().info("  __  __   ___   _   _   _____   _____    ___    ____    ___    ___  ");
		Bukkit.getLogger().info(" |  \\/  | |_ _| | \\ | | | ____| |_   _|  / _ \\  |  _ \\  |_ _|  / _ \\ ");
		Bukkit.getLogger().info(" | |\\/| |  | |  |  \\| | |  _|     | |   | | | | | |_) |  | |  | | | |");
		Bukkit.getLogger().info(" | |  | |  | |  | |\\  | | |___    | |   | |_| | |  _ <   | |  | |_| |");
		Bukkit.getLogger().info(" |_|  |_| |___| |_| \\_| |_____|   |_|    \\___/  |_| \\_\\ |___|  \\___/ ");
		Bukkit.getLogger().info("                                                                " + version);

		
	}

	/**
	 * Compares the numeric part of the Bukkit version, the text before the first dash, field by
	 * field against major.minor.patch. Missing minor or patch fields count as 0, so "1.21-R0.1"
	 * reads as 1.21.0. A segment that is not a number throws NumberFormatException.
	 */
	public static boolean isServerOlderThan(int major, int minor, int patch) {
		String versionStr = Bukkit.getBukkitVersion(); // e.g. "1.21.7-R0.1-SNAPSHOT"
		String[] parts = versionStr.split("-")[0].split("\\."); // ["1","21","7"]

		int currentMajor = Integer.parseInt(parts[0]);
		int currentMinor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
		int currentPatch = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;

		// Compare
		if (currentMajor < major) return true;
		if (currentMajor > major) return false;

		// Reached only when the majors are equal. For example, "1.21.5" against (1, 21, 5) matches
		// on every field and returns false, while "1.20.6" returns true here.
		if (currentMinor < minor) return true;
		if (currentMinor > minor) return false;

		if (currentPatch < patch) return true;
		return false; // equal or newer
	}
	
	
}
