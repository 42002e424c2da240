// Replacement for the maker's utility library (com.MT.triggersUtility): a YAML config synced with its bundled default, comments kept.
package com.MT.triggersUtility;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Collections;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class CommentedConfiguration extends YamlConfiguration {
	//An empty or missing file gives an empty config
	public static CommentedConfiguration loadConfiguration(File file) {
		CommentedConfiguration config = new CommentedConfiguration();
		try {
			if (file.length() > 0) config.load(file);
		} catch (Exception e) {
			Bukkit.getLogger().warning("Cannot load " + file + ": " + e);
		}
		return config;
	}

	/**
	 * An empty file gets the bundled text verbatim. Otherwise every top-level key of the bundled
	 * YAML that the file lacks is appended with its value; existing lines stay untouched.
	 */
	public void syncWithConfig(File file, InputStream bundled) throws Exception {
		String text = new String(bundled.readAllBytes(), StandardCharsets.UTF_8);
		if (file.length() == 0) {
			Files.writeString(file.toPath(), text);
		} else {
			String current = Files.readString(file.toPath());
			Map<?, ?> has = new Yaml().load(current);
			Map<?, ?> defaults = new Yaml().load(text);
			DumperOptions options = new DumperOptions();
			options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
			Yaml yaml = new Yaml(options);
			StringBuilder missing = new StringBuilder();
			for (Map.Entry<?, ?> entry : defaults.entrySet()) {
				if (has == null || !has.containsKey(entry.getKey())) missing.append(yaml.dump(Collections.singletonMap(entry.getKey(), entry.getValue())));
			}
			if (missing.length() > 0) Files.writeString(file.toPath(), (current.endsWith("\n") ? "" : "\n") + missing, StandardOpenOption.APPEND);
		}
		load(file);
	}
}
