// Stand-in for the Bukkit API: a shapeless crafting recipe (the plug-in only tests for one; none is made).
package org.bukkit.inventory;

import java.util.List;

public abstract class ShapelessRecipe implements Recipe {
	public abstract List<RecipeChoice> getChoiceList();
}
