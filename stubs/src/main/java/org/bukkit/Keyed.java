// Stand-in for the Bukkit API: something with a namespaced key.
package org.bukkit;

public interface Keyed {
	NamespacedKey getKey();
}
