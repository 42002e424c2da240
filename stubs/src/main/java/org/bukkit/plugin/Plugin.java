// Stand-in for the Bukkit API: a plug-in.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	String getName();

	File getDataFolder();

	FileConfiguration getConfig();

	void saveConfig();

	void reloadConfig();

	boolean isEnabled();

	void onEnable();

	void onDisable();

	Logger getLogger();
}
