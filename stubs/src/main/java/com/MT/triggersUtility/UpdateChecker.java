// Replacement for the maker's utility library (com.MT.triggersUtility): asks the update service for the published version.
package com.MT.triggersUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class UpdateChecker {
	private final Plugin plugin;
	private final int resourceId;

	public UpdateChecker(Plugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	//Fetched off the main thread, the callback runs on it; failures are only logged
	public void getVersion(Consumer<String> callback) {
		Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
			try {
				URLConnection con = URI.create(System.getProperty("update.url", "https://api.spigotmc.org/legacy/update.php") + "?resource=" + resourceId).toURL().openConnection();
				con.setConnectTimeout(5000);
				con.setReadTimeout(5000);
				String version;
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
					version = reader.readLine();
				}
				if (version == null) throw new IOException("empty answer");
				Bukkit.getScheduler().runTask(plugin, () -> callback.accept(version));
			} catch (Exception e) {
				plugin.getLogger().info("Unable to check for updates: " + e.getMessage());
			}
		});
	}
}
