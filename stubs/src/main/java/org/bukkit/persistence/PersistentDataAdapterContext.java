// Stand-in for the Bukkit API: adapter context (unused by the stand-in; passed as null).
package org.bukkit.persistence;

public interface PersistentDataAdapterContext {
}
