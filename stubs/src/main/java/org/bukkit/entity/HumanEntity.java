// Stand-in for the Bukkit API: a player-like entity with an inventory, a cursor and one open view.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public class HumanEntity extends Entity {
	private final PlayerInventory inventory = new PlayerInventory();
	private final InventoryView defaultView = new InventoryView(new Inventory(InventoryType.CRAFTING, 5, null), inventory, this);
	private InventoryView view = defaultView;
	private ItemStack cursor;
	private GameMode gameMode = GameMode.SURVIVAL;

	public HumanEntity(EntityType type, Location loc) {
		super(type, loc);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	/** Opens the inventory (replacing any open one; no event is fired). */
	public InventoryView openInventory(Inventory inv) {
		return view = new InventoryView(inv, inventory, this);
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	/** Fires InventoryCloseEvent when something is open; the cursor goes back to the inventory. */
	public void closeInventory() {
		InventoryView v = view;
		if (v != defaultView) {
			view = defaultView;
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(v));
		}
		if (cursor != null && cursor.getAmount() > 0 && !cursor.getType().isAir()) inventory.addItem(cursor);
		cursor = null;
	}

	/** The live cursor stack, or an AIR stack when empty. */
	public ItemStack getItemOnCursor() {
		return cursor != null && cursor.getAmount() > 0 && !cursor.getType().isAir() ? cursor : new ItemStack(Material.AIR, 0);
	}

	public void setItemOnCursor(ItemStack item) {
		cursor = item == null ? null : item.clone();
	}
}
