package com.MT.xxxtrigger50xxx.PluginSupport;

import org.bukkit.event.Listener;

//registered when Towny is present; what it handles is not shown
public class TownySupport implements Listener {

	/**
	 * Stays false unless other code sets it, and nothing here does.
	 */
	public static boolean usingTowny = false;
}
