// Stand-in for the Bukkit API: inventory kinds (the player inventory has 36 slots here).
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST("Chest"), CRAFTING("Crafting"), PLAYER("Inventory");

	private final String title;

	InventoryType(String title) {
		this.title = title;
	}

	public String getDefaultTitle() {
		return title;
	}
}
