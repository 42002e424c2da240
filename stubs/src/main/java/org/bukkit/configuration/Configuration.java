// Stand-in for the Bukkit API: a root section with defaults (a class here, an interface in Bukkit).
package org.bukkit.configuration;

public class Configuration extends ConfigurationSection {
	private Configuration defaults;

	public void setDefaults(Configuration defaults) {
		this.defaults = defaults;
	}

	public Configuration getDefaults() {
		return defaults;
	}
}
