// Stand-in for the Bukkit API: the contents of plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream stream) {
		// Nothing is checked here, unlike Bukkit, which throws InvalidDescriptionException when
		// name, version or main is missing or invalid.
		map = new Yaml().load(stream);
	}

	private String str(String key) {
		return map.get(key) == null ? null : map.get(key).toString();
	}

	public String getName() {
		return str("name");
	}

	public String getVersion() {
		return str("version");
	}

	public String getMain() {
		return str("main");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Map<String, Map<String, Object>> r = new LinkedHashMap<>();
		if (map.get("commands") instanceof Map<?, ?> c) c.forEach((k, v) -> r.put(k.toString(), v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>()));
		return r;
	}
}
