// Stand-in for the Bukkit API: something owning an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
