// Stand-in for the Bukkit API: the server (implemented by StubServer).
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit's Server also declares getPlayerExact, dispatchCommand and broadcastMessage; here only
 * StubServer has them.
 */
public interface Server {
	String getVersion();

	String getBukkitVersion();

	int getViewDistance();

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	ServicesManager getServicesManager();

	ItemFactory getItemFactory();

	boolean addRecipe(Recipe recipe);

	boolean removeRecipe(NamespacedKey key);

	Inventory createInventory(InventoryHolder owner, int size, String title);

	Player getPlayer(String name);

	Player getPlayer(UUID id);

	Collection<? extends Player> getOnlinePlayers();

	Entity getEntity(UUID uuid);

	PluginCommand getPluginCommand(String name);

	List<World> getWorlds();

	World getWorld(String name);

	World createWorld(WorldCreator creator);
}
