// Replacement for the maker's utility library (com.MT.triggersUtility): a chest menu of components by slot, with tags.
package com.MT.triggersUtility.TUInterface;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class TUInterface {
	//Open menus by inventory, for TUInventory's click routing
	static final HashMap<Inventory, TUInterface> open = new HashMap<>();

	private final Inventory inv;
	private final HashMap<Integer, TUIComponent> components = new HashMap<>();
	private final ArrayList<String> tags = new ArrayList<>();
	ArrayList<Integer> exemptSlots = new ArrayList<>();

	public TUInterface(String title, int rows) {
		inv = Bukkit.createInventory(null, rows * 9, title);
	}

	//Replaces whatever is in that slot
	public void addComponent(TUIComponent comp) {
		comp.tuface = this;
		components.put(comp.getSlot(), comp);
		comp.createItemStack();
	}

	public void removeComponent(int slot) {
		components.remove(slot);
		inv.setItem(slot, null);
	}

	public TUIComponent getComponent(int slot) {
		return components.get(slot);
	}

	public Inventory getInv() {
		return inv;
	}

	public void openInterface(Player player) {
		player.openInventory(inv);
		open.put(inv, this);
	}

	public void addTag(String tag) {
		tags.add(tag);
	}

	public boolean hasTag(String tag) {
		return tags.contains(tag);
	}

	//First whole tag starting with the prefix, or null
	public String getTag(String prefix) {
		for (String tag : tags) if (tag.startsWith(prefix)) return tag;
		return null;
	}

	//Removes every tag starting with the prefix
	public void removeTag(String prefix) {
		tags.removeIf(tag -> tag.startsWith(prefix));
	}

	//Clicks in these top slots are not cancelled
	public void setExempCancelSlots(ArrayList<Integer> slots) {
		exemptSlots = slots;
	}
}
