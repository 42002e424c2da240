// Stand-in for the Bukkit API: keyed persistent values (a class here).
package org.bukkit.persistence;

import java.util.*;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
	private final Map<String, Object> values = new TreeMap<>();

	public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
		// A null value is stored here, unlike Bukkit, which rejects a null value with
		// IllegalArgumentException.
		values.put(key.toString(), type.toPrimitive(value, null));
	}

	public boolean has(NamespacedKey key) {
		return values.containsKey(key.toString());
	}

	public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) {
		return type.getPrimitiveType().isInstance(values.get(key.toString()));
	}

	public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
		Object v = values.get(key.toString());
		if (v == null) return null;
		if (!type.getPrimitiveType().isInstance(v)) throw new IllegalArgumentException("The found tag instance (" + v.getClass().getSimpleName() + ") cannot store " + type.getPrimitiveType().getSimpleName());
		return type.fromPrimitive(type.getPrimitiveType().cast(v), null);
	}

	public Set<NamespacedKey> getKeys() {
		Set<NamespacedKey> r = new LinkedHashSet<>();
		for (String k : values.keySet()) r.add(NamespacedKey.fromString(k));
		return r;
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}
}
