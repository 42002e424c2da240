// Replacement for the maker's utility library (com.MT.triggersUtility): the server's second count.
package com.MT.triggersUtility.Events;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class TUEvents implements Listener {
	public static int serverTimeSeconds = 0;

	public TUEvents() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(JavaPlugin.getProvidingPlugin(TUEvents.class), () -> serverTimeSeconds++, 20L, 20L);
	}
}
