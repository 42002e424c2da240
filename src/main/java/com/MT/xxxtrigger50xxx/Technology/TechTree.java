package com.MT.xxxtrigger50xxx.Technology;

import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.bukkit.inventory.ItemStack;

/**
 * The technologies, by name, in the order they were added. Devices add their own through
 * addTechnology.
 */
public class TechTree {

	static class Tech {
		ArrayList<ItemStack> cost;
		ArrayList<String> requirements;
		String desc;
		ArrayList<String> unlocks;
	}

	/**
	 * A linked map keeps techs in the order they were added. A repeated name replaces its entry
	 * but keeps its place.
	 */
	static LinkedHashMap<String, Tech> techs = new LinkedHashMap<>();

	private static final String[] packs = { "Automation Science Pack", "Logistic Science Pack", "Military Science Pack",
			"Chemical Science Pack", "Production Science Pack", "Utility Science Pack", "Space Science Pack" };

	public static void populateTechTree() {
		// Only clears the map. Techs come back through addTechnology.
		techs.clear();
	}

	public static void addTechnology(String name, ArrayList<ItemStack> cost, ArrayList<String> requirements, String desc, ArrayList<String> unlocks) {
		Tech tech = new Tech();
		tech.cost = cost;
		tech.requirements = requirements;
		tech.desc = desc;
		tech.unlocks = unlocks;
		techs.put(name, tech);
	}

	//one amount per science pack, in the order of packs; scaled by "Technology Price Scale"
	public static ArrayList<ItemStack> getScienceStacks(int... amounts) {
		ArrayList<ItemStack> stacks = new ArrayList<>();
		for (int i = 0; i < packs.length; i++) {
			// amounts needs at least seven values, one per pack: fewer throw, extras are ignored.
			// For example, 3 at scale 1.5 rounds 4.5 to 5. An amount that rounds to 0 adds no
			// stack.
			int amount = (int) Math.round(amounts[i] * MineMain.techScale);
			if (amount > 0) stacks.add(MineItems.getIndustrialComponent(packs[i], amount));
		}
		return stacks;
	}

	public static ArrayList<String> createRequirementList(String first, String second, String third) {
		ArrayList<String> reqs = new ArrayList<>(Arrays.asList(first, second, third));
		// Null slots are dropped, so fewer than three requirements can be given.
		reqs.removeIf(r -> r == null);
		return reqs;
	}

	//the tech whose unlock list holds this item name, or null
	public static String getNeededTech(String itemName) {
		for (String name : techs.keySet()) {
			// When several techs unlock the same item, the first added wins.
			if (techs.get(name).unlocks.contains(itemName)) return name;
		}
		return null;
	}

	public static String getTechDesc(String tech) {
		return techs.containsKey(tech) ? techs.get(tech).desc : null;
	}

	public static ArrayList<String> getAllTechs() {
		return new ArrayList<>(techs.keySet());
	}
}
