// Stand-in for the Bukkit API: an item stack (material, amount, meta).
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(ItemStack stack) {
		type = stack.type;
		amount = stack.amount;
		meta = stack.meta == null ? null : stack.meta.clone();
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		if (meta != null) meta = ItemFactory.convert(meta, type);
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	/** A copy of the meta (a fresh one for the type when none; null for AIR). */
	public ItemMeta getItemMeta() {
		return meta == null ? ItemFactory.create(type) : meta.clone();
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : ItemFactory.convert(itemMeta, type);
		if (meta != null && meta.serialize().size() <= 1) meta = null;
		// Always true here, unlike Bukkit, which returns false and keeps the old meta when the
		// meta does not suit the material.
		return true;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return meta == null ? Map.of() : meta.getEnchants();
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		ItemMeta m = getItemMeta();
		if (m == null) return;
		m.addEnchant(ench, level, true);
		setItemMeta(m);
	}

	public void removeEnchantments() {
		if (meta == null) return;
		ItemMeta m = getItemMeta();
		m.removeEnchantments();
		setItemMeta(m);
	}

	/** Same material and meta; the amount is ignored. */
	public boolean isSimilar(ItemStack stack) {
		return stack != null && (stack == this || stack.type == type && Objects.equals(stack.meta, meta));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack s && s.amount == amount && isSimilar(s);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type.name(), amount, meta);
	}

	@Override
	public ItemStack clone() {
		return new ItemStack(this);
	}

	/** type, amount (when not 1) and meta (a map of plain values, not an ItemMeta) in key order. */
	public Map<String, Object> serialize() {
		// This stub writes no "v" data-version entry, unlike Bukkit.
		Map<String, Object> r = new TreeMap<>();
		r.put("type", type.name());
		if (amount != 1) r.put("amount", amount);
		if (meta != null) r.put("meta", meta.serialize());
		return r;
	}

	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<String, Object> args) {
		ItemStack s = new ItemStack(Material.valueOf(String.valueOf(args.get("type"))), args.get("amount") instanceof Number n ? n.intValue() : 1);
		if (args.get("meta") instanceof Map<?, ?> m) s.setItemMeta(ItemFactory.fromMap(s.type, new LinkedHashMap<>((Map<String, Object>) m)));
		return s;
	}
}
