// Replacement for the maker's utility library (com.MT.triggersUtility): item building, lore and name tests, item string form.
package com.MT.triggersUtility;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class TUItems {
	//Set when createStackFromString read an old (Base64) item string
	public static boolean migrationOccured = false;

	public static ItemStack createItem(Material mat, String name) {
		return createItem(mat, name, null);
	}

	public static ItemStack createItem(Material mat, String name, ArrayList<String> lore) {
		ItemStack stack = new ItemStack(mat);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		if (lore != null) meta.setLore(lore);
		stack.setItemMeta(meta);
		return stack;
	}

	public static ArrayList<String> basicLore(String... lines) {
		return new ArrayList<>(Arrays.asList(lines));
	}

	public static void addLore(ItemStack stack, String line) {
		addLore(stack, List.of(line));
	}

	public static void addLore(ItemStack stack, List<String> lines) {
		ItemMeta meta = stack.getItemMeta();
		ArrayList<String> lore = new ArrayList<>(lore(stack));
		lore.addAll(lines);
		meta.setLore(lore);
		stack.setItemMeta(meta);
	}

	public static ItemStack setModelData(ItemStack stack, int data) {
		ItemMeta meta = stack.getItemMeta();
		meta.setCustomModelData(data);
		stack.setItemMeta(meta);
		return stack;
	}

	public static boolean isValid(ItemStack stack) {
		return stack != null && stack.getType() != Material.AIR && stack.getAmount() > 0;
	}

	//Tests the colour-stripped display name (or item name), whole name unless contains
	public static boolean hasName(ItemStack stack, String name, boolean ignoreCase, boolean contains) {
		if (stack == null || !stack.hasItemMeta()) return false;
		ItemMeta meta = stack.getItemMeta();
		String has = meta.hasDisplayName() ? meta.getDisplayName() : meta.hasItemName() ? meta.getItemName() : null;
		if (has == null) return false;
		has = ChatColor.stripColor(has);
		if (ignoreCase) {
			has = has.toLowerCase();
			name = name.toLowerCase();
		}
		return contains ? has.contains(name) : has.equals(name);
	}

	public static boolean hasLoreLine(ItemStack stack, String text) {
		for (String line : lore(stack)) if (line.contains(text)) return true;
		return false;
	}

	public static boolean hasLoreLineNoColor(ItemStack stack, String text) {
		return getLoreLineNoColor(stack, text) != null;
	}

	public static String getLoreLineNoColor(ItemStack stack, String text) {
		text = ChatColor.stripColor(text);
		for (String line : lore(stack)) {
			line = ChatColor.stripColor(line);
			if (line.contains(text)) return line;
		}
		return null;
	}

	private static List<String> lore(ItemStack stack) {
		if (stack == null || !stack.hasItemMeta() || !stack.getItemMeta().hasLore()) return List.of();
		return stack.getItemMeta().getLore();
	}

	/**
	 * YAML of ItemStack.serialize() with sorted keys, so equal stacks give equal strings. The older
	 * form, read but never written, is the Base64 of that YAML.
	 */
	public static String createStackString(ItemStack stack) {
		if (stack == null) return null;
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(plain(stack.serialize()));
	}

	@SuppressWarnings("unchecked")
	public static ItemStack createStackFromString(String str) {
		if (str == null) return null;
		//Base64 has no colon, YAML of a map always has one
		if (!str.contains(":")) {
			str = new String(Base64.getDecoder().decode(str), StandardCharsets.UTF_8);
			migrationOccured = true;
		}
		return ItemStack.deserialize((Map<String, Object>) new Yaml().load(str));
	}

	public static ItemStack createStackFromString(String str, boolean unused) {
		return createStackFromString(str);
	}

	//Maps get sorted keys, at every level
	private static Object plain(Object obj) {
		if (obj instanceof Map<?, ?> in) {
			Map<String, Object> map = new TreeMap<>();
			in.forEach((k, v) -> map.put(String.valueOf(k), plain(v)));
			return map;
		}
		if (obj instanceof Collection<?> in) {
			ArrayList<Object> list = new ArrayList<>();
			for (Object o : in) list.add(plain(o));
			return list;
		}
		return obj;
	}
}
