// Stand-in for the Bukkit API: a shapeless crafting recipe.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.*;

public class ShapelessRecipe implements Recipe, Keyed {
	private final NamespacedKey key;
	private final ItemStack output;
	private final List<RecipeChoice> ingredients = new ArrayList<>();

	public ShapelessRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		output = new ItemStack(result);
	}

	public ShapelessRecipe addIngredient(RecipeChoice ingredient) {
		if (ingredients.size() >= 9) throw new IllegalArgumentException("Shapeless recipes cannot have more than 9 ingredients");
		ingredients.add(ingredient);
		return this;
	}

	public ShapelessRecipe addIngredient(Material ingredient) {
		return addIngredient(1, ingredient);
	}

	public ShapelessRecipe addIngredient(int count, Material ingredient) {
		for (int i = 0; i < count; i++) addIngredient(new RecipeChoice.MaterialChoice(ingredient));
		return this;
	}

	public List<ItemStack> getIngredientList() {
		List<ItemStack> r = new ArrayList<>();
		for (RecipeChoice c : ingredients) r.add(c.getItemStack());
		return r;
	}

	public List<RecipeChoice> getChoiceList() {
		List<RecipeChoice> r = new ArrayList<>();
		for (RecipeChoice c : ingredients) r.add(c.clone());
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
