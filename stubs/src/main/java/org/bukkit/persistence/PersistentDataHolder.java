// Stand-in for the Bukkit API: something carrying persistent data.
package org.bukkit.persistence;

public interface PersistentDataHolder {
	PersistentDataContainer getPersistentDataContainer();
}
