// Stand-in for the Bukkit API: the server (implemented by StubServer).
package org.bukkit;

import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	String getVersion();

	String getBukkitVersion();

	int getViewDistance();

	Logger getLogger();

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	ServicesManager getServicesManager();

	ItemFactory getItemFactory();

	boolean isPrimaryThread();

	boolean addRecipe(Recipe recipe);

	boolean removeRecipe(NamespacedKey key);

	Recipe getRecipe(NamespacedKey key);

	Iterator<Recipe> recipeIterator();

	List<Recipe> getRecipesFor(ItemStack result);

	Inventory createInventory(InventoryHolder owner, int size, String title);

	Inventory createInventory(InventoryHolder owner, int size);

	Player getPlayer(String name);

	Player getPlayerExact(String name);

	Player getPlayer(UUID id);

	Collection<? extends Player> getOnlinePlayers();

	OfflinePlayer getOfflinePlayer(UUID id);

	Entity getEntity(UUID uuid);

	ConsoleCommandSender getConsoleSender();

	PluginCommand getPluginCommand(String name);

	boolean dispatchCommand(CommandSender sender, String commandLine);

	int broadcastMessage(String message);

	List<World> getWorlds();

	World getWorld(String name);

	World createWorld(WorldCreator creator);
}
