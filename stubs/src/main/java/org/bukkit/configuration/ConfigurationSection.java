// Stand-in for the Bukkit API: a section of a configuration ('.' separated paths, values from the defaults when absent).
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();
	private final Configuration root;
	private final String path;

	ConfigurationSection() {
		root = (Configuration) this;
		path = "";
	}

	ConfigurationSection(Configuration root, String path) {
		this.root = root;
		this.path = path;
	}

	private String full(String p) {
		return path.isEmpty() ? p : path + "." + p;
	}

	protected Object getDefault(String p) {
		Configuration d = root.getDefaults();
		return d == null ? null : d.get(full(p));
	}

	private Object find(String p) {
		if (p.isEmpty()) return this;
		String[] parts = p.split("\\.");
		ConfigurationSection s = this;
		for (int i = 0; i < parts.length - 1; i++) {
			if (!(s.map.get(parts[i]) instanceof ConfigurationSection c)) return null;
			s = c;
		}
		return s.map.get(parts[parts.length - 1]);
	}

	public Set<String> getKeys(boolean deep) {
		return getValues(deep).keySet();
	}

	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			r.put(e.getKey(), e.getValue());
			if (deep && e.getValue() instanceof ConfigurationSection c) for (Map.Entry<String, Object> f : c.getValues(true).entrySet()) r.put(e.getKey() + "." + f.getKey(), f.getValue());
		}
		return r;
	}

	public Object get(String p) {
		return get(p, getDefault(p));
	}

	public Object get(String p, Object def) {
		Object v = find(p);
		return v != null ? v : def;
	}

	public void set(String p, Object value) {
		String[] parts = p.split("\\.");
		ConfigurationSection s = this;
		for (int i = 0; i < parts.length - 1; i++) {
			Object o = s.map.get(parts[i]);
			if (!(o instanceof ConfigurationSection)) {
				if (value == null) return;
				o = s.createSection(parts[i]);
			}
			s = (ConfigurationSection) o;
		}
		String k = parts[parts.length - 1];
		// A Map value becomes a nested section here, while Bukkit's set stores a Map as it is.
		if (value == null) s.map.remove(k);
		else if (value instanceof Map<?, ?> m) s.createSection(k, m);
		else s.map.put(k, value);
	}

	public ConfigurationSection createSection(String p) {
		int i = p.indexOf('.');
		if (i >= 0) {
			ConfigurationSection s = find(p.substring(0, i)) instanceof ConfigurationSection c ? c : createSection(p.substring(0, i));
			return s.createSection(p.substring(i + 1));
		}
		ConfigurationSection s = new ConfigurationSection(root, full(p));
		map.put(p, s);
		return s;
	}

	public ConfigurationSection createSection(String p, Map<?, ?> values) {
		ConfigurationSection s = createSection(p);
		for (Map.Entry<?, ?> e : values.entrySet()) s.set(String.valueOf(e.getKey()), e.getValue());
		return s;
	}

	public ConfigurationSection getConfigurationSection(String p) {
		Object v = find(p);
		if (v != null) return v instanceof ConfigurationSection c ? c : null;
		return getDefault(p) instanceof ConfigurationSection ? createSection(p) : null;
	}

	public String getString(String p) {
		Object d = getDefault(p);
		return getString(p, d != null ? d.toString() : null);
	}

	public String getString(String p, String def) {
		Object v = get(p, def);
		return v != null ? v.toString() : def;
	}

	public int getInt(String p) {
		return getInt(p, getDefault(p) instanceof Number n ? n.intValue() : 0);
	}

	public int getInt(String p, int def) {
		return get(p, def) instanceof Number n ? n.intValue() : def;
	}

	public double getDouble(String p) {
		return getDouble(p, getDefault(p) instanceof Number n ? n.doubleValue() : 0);
	}

	public double getDouble(String p, double def) {
		return get(p, def) instanceof Number n ? n.doubleValue() : def;
	}

	public boolean getBoolean(String p) {
		return getBoolean(p, getDefault(p) instanceof Boolean b && b);
	}

	public boolean getBoolean(String p, boolean def) {
		return get(p, def) instanceof Boolean b ? b : def;
	}

	public List<?> getList(String p) {
		return getList(p, getDefault(p) instanceof List<?> l ? l : null);
	}

	public List<?> getList(String p, List<?> def) {
		return get(p, def) instanceof List<?> l ? l : def;
	}

	public List<String> getStringList(String p) {
		List<String> r = new ArrayList<>();
		List<?> l = getList(p);
		if (l != null) for (Object o : l) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) r.add(String.valueOf(o));
		return r;
	}
}
