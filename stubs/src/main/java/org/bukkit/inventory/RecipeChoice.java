// Stand-in for the Bukkit API: what a recipe slot accepts.
package org.bukkit.inventory;

import java.util.*;
import java.util.function.Predicate;

import org.bukkit.Material;

public interface RecipeChoice extends Predicate<ItemStack>, Cloneable {
	ItemStack getItemStack();

	RecipeChoice clone();

	class MaterialChoice implements RecipeChoice {
		private List<Material> choices;

		public MaterialChoice(Material... choices) {
			this(Arrays.asList(choices));
		}

		public MaterialChoice(List<Material> choices) {
			if (choices == null || choices.isEmpty()) throw new IllegalArgumentException("Must have at least one choice");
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
		public boolean test(ItemStack t) {
			return t != null && choices.contains(t.getType());
		}

		@Override
		public MaterialChoice clone() {
			return new MaterialChoice(choices);
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof MaterialChoice c && c.choices.equals(choices);
		}

		@Override
		public int hashCode() {
			return choices.hashCode();
		}
	}

	class ExactChoice implements RecipeChoice {
		private List<ItemStack> choices = new ArrayList<>();

		public ExactChoice(ItemStack... stacks) {
			this(Arrays.asList(stacks));
		}

		public ExactChoice(List<ItemStack> stacks) {
			if (stacks == null || stacks.isEmpty()) throw new IllegalArgumentException("Must have at least one choice");
			for (ItemStack s : stacks) choices.add(s.clone());
		}

		public List<ItemStack> getChoices() {
			return new ArrayList<>(choices);
		}

		@Override
		public ItemStack getItemStack() {
			return choices.get(0).clone();
		}

		@Override
		public boolean test(ItemStack t) {
			for (ItemStack s : choices) if (s.isSimilar(t)) return true;
			return false;
		}

		@Override
		public ExactChoice clone() {
			return new ExactChoice(choices);
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof ExactChoice c && c.choices.equals(choices);
		}

		@Override
		public int hashCode() {
			return choices.hashCode();
		}
	}
}
