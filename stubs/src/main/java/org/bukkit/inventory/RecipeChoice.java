// Stand-in for the Bukkit API: what a recipe slot accepts.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public interface RecipeChoice extends Cloneable {
	ItemStack getItemStack();

	RecipeChoice clone();

	class MaterialChoice implements RecipeChoice {
		private List<Material> choices;

		public MaterialChoice(Material... choices) {
			this(Arrays.asList(choices));
		}

		public MaterialChoice(List<Material> choices) {
			if (choices == null || choices.isEmpty()) throw new IllegalArgumentException("Must have at least one choice");
			// This stub does not reject air, unlike Bukkit.
			this.choices = new ArrayList<>(choices);
		}

		public List<Material> getChoices() {
			return new ArrayList<>(choices);
		}

		@Override
		public ItemStack getItemStack() {
			return new ItemStack(choices.get(0));
		}

		@Override
		public MaterialChoice clone() {
			return new MaterialChoice(choices);
		}
	}

	class ExactChoice implements RecipeChoice {
		private List<ItemStack> choices = new ArrayList<>();

		public ExactChoice(ItemStack... stacks) {
			this(Arrays.asList(stacks));
		}

		public ExactChoice(List<ItemStack> stacks) {
			if (stacks == null || stacks.isEmpty()) throw new IllegalArgumentException("Must have at least one choice");
			// This stub accepts air stacks, unlike Bukkit, which rejects them.
			for (ItemStack s : stacks) choices.add(s.clone());
		}

		@Override
		public ItemStack getItemStack() {
			return choices.get(0).clone();
		}

		@Override
		public ExactChoice clone() {
			return new ExactChoice(choices);
		}
	}
}
