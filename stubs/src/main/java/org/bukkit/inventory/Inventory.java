// Stand-in for the Bukkit API: an inventory (a class here). setItem stores a copy; getItem returns the stored stack itself.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

public class Inventory implements Iterable<ItemStack> {
	private final ItemStack[] items;
	private final InventoryHolder holder;
	private final InventoryType type;
	final String title;

	/** Stand-in only: made by Server.createInventory. */
	public Inventory(InventoryHolder holder, InventoryType type, int size, String title) {
		this.holder = holder;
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

	public int getMaxStackSize() {
		return 64;
	}

	public InventoryType getType() {
		return type;
	}

	public InventoryHolder getHolder() {
		return holder;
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

	public void setContents(ItemStack[] items) {
		if (items.length > this.items.length) throw new IllegalArgumentException("Invalid inventory size (" + items.length + "); expected " + this.items.length + " or less");
		for (int i = 0; i < this.items.length; i++) setItem(i, i < items.length ? items[i] : null);
	}

	public boolean isEmpty() {
		for (int i = 0; i < items.length; i++) if (getItem(i) != null) return false;
		return true;
	}

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) if (getItem(i) == null) return i;
		return -1;
	}

	public int first(Material material) {
		for (int i = 0; i < items.length; i++) if (getItem(i) != null && items[i].getType() == material) return i;
		return -1;
	}

	public int first(ItemStack item) {
		for (int i = 0; i < items.length; i++) if (getItem(i) != null && items[i].equals(item)) return i;
		return -1;
	}

	private int firstSimilar(ItemStack item, boolean partial) {
		for (int i = 0; i < items.length; i++) {
			ItemStack s = getItem(i);
			if (s != null && s.isSimilar(item) && (!partial || s.getAmount() < Math.min(s.getMaxStackSize(), getMaxStackSize()))) return i;
		}
		return -1;
	}

	public boolean contains(Material material) {
		return first(material) >= 0;
	}

	public boolean contains(ItemStack item) {
		return item != null && first(item) >= 0;
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		int n = 0;
		for (ItemStack s : getContents()) if (s != null && s.isSimilar(item)) n += s.getAmount();
		return n >= amount;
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

	/** Takes the amount of each argument from similar stacks, first slot first; returns what was missing. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < stacks.length; i++) {
			int toDelete = stacks[i].getAmount();
			while (toDelete > 0) {
				int slot = firstSimilar(stacks[i], false);
				if (slot < 0) {
					ItemStack rest = stacks[i].clone();
					rest.setAmount(toDelete);
					left.put(i, rest);
					break;
				}
				int take = Math.min(toDelete, items[slot].getAmount());
				items[slot].setAmount(items[slot].getAmount() - take);
				if (items[slot].getAmount() <= 0) items[slot] = null;
				toDelete -= take;
			}
		}
		return left;
	}

	public void clear(int index) {
		items[index] = null;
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

	@Override
	public Iterator<ItemStack> iterator() {
		return Arrays.asList(getContents()).iterator();
	}
}
