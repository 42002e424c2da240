// Stand-in for the Bukkit API: a shaped crafting recipe (every shape character, ' ' too, is a symbol).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.*;

public class ShapedRecipe implements Recipe, Keyed {
	private final NamespacedKey key;
	private final ItemStack output;
	private String[] rows;
	private Map<Character, RecipeChoice> ingredients = new HashMap<>();

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		if (result.getType().isAir()) throw new IllegalArgumentException("Recipe must have non-AIR result.");
		this.key = key;
		output = new ItemStack(result);
	}

	public ShapedRecipe shape(String... shape) {
		if (shape == null || shape.length == 0 || shape.length > 3) throw new IllegalArgumentException("Crafting recipes should be 1, 2 or 3 rows, not " + (shape == null ? 0 : shape.length));
		for (String row : shape) {
			if (row == null || row.isEmpty() || row.length() > 3) throw new IllegalArgumentException("Crafting rows should be 1, 2, or 3 characters, not " + (row == null ? 0 : row.length()));
			if (row.length() != shape[0].length()) throw new IllegalArgumentException("Crafting recipes must be rectangular");
		}
		rows = shape.clone();
		Map<Character, RecipeChoice> fresh = new HashMap<>();
		for (String row : shape) for (char c : row.toCharArray()) fresh.put(c, ingredients.get(c));
		ingredients = fresh;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		return setIngredient(key, new RecipeChoice.MaterialChoice(ingredient));
	}

	public ShapedRecipe setIngredient(char key, RecipeChoice ingredient) {
		if (!ingredients.containsKey(key)) throw new IllegalArgumentException("Symbol does not appear in the shape:" + key);
		ingredients.put(key, ingredient);
		return this;
	}

	public String[] getShape() {
		return rows.clone();
	}

	public Map<Character, ItemStack> getIngredientMap() {
		Map<Character, ItemStack> r = new HashMap<>();
		ingredients.forEach((c, choice) -> r.put(c, choice == null ? null : choice.getItemStack()));
		return r;
	}

	public Map<Character, RecipeChoice> getChoiceMap() {
		Map<Character, RecipeChoice> r = new HashMap<>();
		ingredients.forEach((c, choice) -> r.put(c, choice == null ? null : choice.clone()));
		return r;
	}

	@Override
	public ItemStack getResult() {
		return output.clone();
	}

	@Override
	public NamespacedKey getKey() {
		return key;
	}
}
