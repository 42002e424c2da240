// Replacement for the maker's utility library (com.MT.triggersUtility): console messages, glow, distances, locations, rolls.
package com.MT.triggersUtility;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TUMaths {
	//Console message, colour codes stripped
	public static void dm(String message) {
		Bukkit.getLogger().info(ChatColor.stripColor(message));
	}

	//In place: removeEnchantments() takes the glow off again
	public static ItemStack addGlow(ItemStack stack) {
		stack.addUnsafeEnchantment(Enchantment.UNBREAKING, 1);
		ItemMeta meta = stack.getItemMeta();
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		stack.setItemMeta(meta);
		return stack;
	}

	public static boolean isPlayerNearby(Location loc, int range) {
		for (Player player : loc.getWorld().getPlayers()) {
			if (player.getLocation().distanceSquared(loc) <= (double) range * range) return true;
		}
		return false;
	}

	//Takes amount items similar to the stack, across slots
	public static void removeStackAmount(Inventory inv, ItemStack similarTo, int amount) {
		for (int i = 0; i < inv.getSize() && amount > 0; i++) {
			ItemStack stack = inv.getItem(i);
			if (stack == null || !stack.isSimilar(similarTo)) continue;
			int take = Math.min(amount, stack.getAmount());
			stack.setAmount(stack.getAmount() - take);
			amount -= take;
		}
	}

	//locations in different worlds are never within a distance
	public static double get2DManhattanDistance(Location a, Location b) {
		if (a.getWorld() != b.getWorld()) return Double.MAX_VALUE;
		return Math.abs(a.getX() - b.getX()) + Math.abs(a.getZ() - b.getZ());
	}

	public static boolean isMultipleOf(int value, int of) {
		return value % of == 0;
	}

	public static double rollRange(double min, double max) {
		return min + Math.random() * (max - min);
	}

	//"world,x,y,z"
	public static String locationString(Location loc) {
		return loc.getWorld().getName() + "," + loc.getX() + "," + loc.getY() + "," + loc.getZ();
	}

	public static Location getStringLocation(String str) {
		String[] parts = str.split(",");
		return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
	}

	public static boolean hasName(ItemStack stack) {
		return stack != null && stack.hasItemMeta() && stack.getItemMeta().hasDisplayName();
	}
}
