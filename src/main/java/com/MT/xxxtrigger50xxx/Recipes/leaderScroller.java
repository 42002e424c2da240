package com.MT.xxxtrigger50xxx.Recipes;

import com.MT.triggersUtility.TUInterface.TUIComponent;
import com.MT.triggersUtility.TUInterface.TUInterfaceScrolling;
import com.MT.triggersUtility.TUItems;
import com.MT.xxxtrigger50xxx.MineItems;

import java.util.ArrayList;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

/**
 * The recipe viewer's list. Clicking a result selects it and shows its recipe in the grid;
 * "New Craft" (first entry for editors) adds the cursor item as a new custom entry.
 */
class leaderScroller extends TUInterfaceScrolling {

	private final ArrayList<ItemStack> deviceStacks;
	//grid components, index k in slot 10 + k/3 + (k%3)*9; filled after construction
	private final ArrayList<TUIComponent> recipeComps;
	private final boolean canEdit;
	private final ItemStack oPane;
	private final String filter;
	private final String from;
	private final boolean inEditMode;

	RecipeData selectedData;
	ItemStack selected;

	leaderScroller(String title, int rows, ItemStack forcedStack, ArrayList<ItemStack> deviceStacks, ArrayList<TUIComponent> recipeComps,
			boolean canEdit, ItemStack oPane, String filter, String from, boolean inEditMode) {
		super(title, rows);
		this.deviceStacks = deviceStacks;
		this.recipeComps = recipeComps;
		this.canEdit = canEdit;
		this.oPane = oPane;
		this.filter = filter;
		this.from = from;
		this.inEditMode = inEditMode;
		//a forced stack arrives selected; the grid shows it once the viewer opens
		if (forcedStack != null) {
			selected = forcedStack;
			selectedData = MineRecipes.getRecipeData(forcedStack);
		}
	}

	@Override
	public ItemStack defineScrolling(int i) {
		return i < deviceStacks.size() ? deviceStacks.get(i) : null;
	}

	@Override
	public void openInterface(Player player) {
		if (selected != null) showSelection();
		super.openInterface(player);
	}

	@Override
	public void scrollingActionClick(Player player, ItemStack item, InventoryClickEvent event) {
		player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 0.5f, 1f);
		// For editors, index 0 is New Craft. item.equals compares the whole stack, not just its
		// type.
		if (canEdit && item.equals(deviceStacks.get(0))) {
			//New Craft: the cursor item goes to the end of the list (tempItems) with the RecipeData the confirm needs, an empty recipe
			if (!TUItems.isValid(event.getCursor())) return;
			// Cloned so later changes to the cursor do not alter the listed stack.
			ItemStack stack = event.getCursor().clone();
			RecipeData data = new RecipeData();
			ShapedRecipe recipe = new ShapedRecipe(data.getRecipeNameSpacedKey(), stack);
			recipe.shape("   ", "   ", "   ");
			data.setRecipe(recipe);
			data.setRecipeID("Custom Recipe");
			MineRecipes.tempItems.add(stack);
			MineRecipes.openRecipeViewer(player, filter, from, stack, inEditMode);
			return;
		}
		selected = item;
		selectedData = MineRecipes.getRecipeData(item);
		showSelection();
	}

	//fills the grid from the selected recipe (a barrier in the centre when it has none), slot 38 and slot 2
	private void showSelection() {
		// Every cell is emptied first so a smaller recipe leaves none of the previous ingredients
		// behind.
		for (TUIComponent comp : recipeComps) comp.setLinkedStack(new ItemStack(Material.AIR));
		ShapedRecipe recipe = selectedData == null ? null : selectedData.getRecipe();
		// An empty ingredient map counts as no recipe, like the blank shape New Craft makes.
		if (recipe == null || recipe.getIngredientMap().isEmpty()) {
			// Index 4 is the grid centre, slot 20.
			recipeComps.get(4).setLinkedStack(TUItems.createItem(Material.BARRIER, MineItems.redBold() + "No Recipe"));
		} else {
			String[] shape = recipe.getShape();
			Map<Character, ItemStack> ingredients = recipe.getIngredientMap();
			for (int row = 0; row < shape.length; row++) {
				for (int col = 0; col < shape[row].length(); col++) {
					// Characters not in the map, such as spaces, leave their cell empty.
					ItemStack ingredient = ingredients.get(shape[row].charAt(col));
					// Index col*3+row lands in slot 10 + col + row*9, so rows stay rows. For
					// example, row 1 col 2 is index 7, slot 21.
					if (ingredient != null) recipeComps.get(col * 3 + row).setLinkedStack(ingredient);
				}
			}
		}
		for (TUIComponent comp : recipeComps) comp.createItemStack();
		getComponent(38).setLinkedStack(MineRecipes.getCraftedAtStack(selectedData, canEdit));
		getComponent(38).createItemStack();
		getComponent(2).setLinkedStack(oPane);
		getComponent(2).createItemStack();
	}
}
