// Stand-in for the Bukkit API: an inventory (a class here). setItem stores a copy; getItem returns the stored stack itself.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final ItemStack[] items;
	private final InventoryType type;
	final String title;

	/** Stand-in only: made by Server.createInventory. */
	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		items = new ItemStack[size];
		this.title = title != null ? title : type.getDefaultTitle();
	}

	static boolean empty(ItemStack s) {
		return s == null || s.getType().isAir() || s.getAmount() <= 0;
	}

	public int getSize() {
		return items.length;
	}

	/**
	 * Fixed at 64 in this stub with no setter, unlike Bukkit, where an inventory's stack limit can
	 * be changed.
	 */
	public int getMaxStackSize() {
		return 64;
	}

	public InventoryType getType() {
		return type;
	}

	public ItemStack getItem(int index) {
		return empty(items[index]) ? null : items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = empty(item) ? null : item.clone();
	}

	public ItemStack[] getContents() {
		ItemStack[] r = new ItemStack[items.length];
		for (int i = 0; i < r.length; i++) r[i] = getItem(i);
		return r;
	}

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) if (getItem(i) == null) return i;
		return -1;
	}

	private int firstSimilar(ItemStack item, boolean partial) {
		for (int i = 0; i < items.length; i++) {
			ItemStack s = getItem(i);
			if (s != null && s.isSimilar(item) && (!partial || s.getAmount() < Math.min(s.getMaxStackSize(), getMaxStackSize()))) return i;
		}
		return -1;
	}

	/** Fills similar stacks first, then empty slots; returns what did not fit, by argument index. The arguments are not changed. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < stacks.length; i++) {
			ItemStack item = stacks[i].clone();
			int max = Math.min(item.getMaxStackSize(), getMaxStackSize());
			while (item.getAmount() > 0) {
				int slot = firstSimilar(item, true);
				if (slot >= 0) {
					int move = Math.min(item.getAmount(), max - items[slot].getAmount());
					items[slot].setAmount(items[slot].getAmount() + move);
					item.setAmount(item.getAmount() - move);
				} else if ((slot = firstEmpty()) >= 0) {
					ItemStack put = item.clone();
					put.setAmount(Math.min(item.getAmount(), max));
					items[slot] = put;
					item.setAmount(item.getAmount() - put.getAmount());
				} else {
					left.put(i, item);
					break;
				}
			}
		}
		return left;
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	public List<HumanEntity> getViewers() {
		List<HumanEntity> r = new ArrayList<>();
		for (Player p : Bukkit.getOnlinePlayers()) {
			InventoryView v = p.getOpenInventory();
			if (v.getTopInventory() == this || v.getBottomInventory() == this) r.add(p);
		}
		return r;
	}
}
