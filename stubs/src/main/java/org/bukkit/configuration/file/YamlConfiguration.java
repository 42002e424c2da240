// Stand-in for the Bukkit API: a YAML configuration (SnakeYAML).
package org.bukkit.configuration.file;

import java.io.*;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
	@Override
	public String saveToString() {
		DumperOptions o = new DumperOptions();
		o.setIndent(2);
		o.setWidth(Integer.MAX_VALUE);
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String dump = new Yaml(o).dump(plain(this));
		return dump.equals("{}\n") ? "" : dump;
	}

	private static Map<String, Object> plain(ConfigurationSection s) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : s.getValues(false).entrySet()) r.put(e.getKey(), e.getValue() instanceof ConfigurationSection c ? plain(c) : e.getValue());
		return r;
	}

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object o;
		try {
			// Comments in the text are dropped here, while Bukkit by default keeps them and writes
			// them back on save.
			o = new Yaml().load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
		if (o != null && !(o instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
		map.clear();
		if (o != null) for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) set(String.valueOf(e.getKey()), e.getValue());
	}

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		try {
			c.load(file);
		} catch (FileNotFoundException e) {
		} catch (IOException | InvalidConfigurationException e) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
		}
		return c;
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration c = new YamlConfiguration();
		try {
			c.load(reader);
		} catch (IOException | InvalidConfigurationException e) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load configuration from stream", e);
		}
		return c;
	}
}
