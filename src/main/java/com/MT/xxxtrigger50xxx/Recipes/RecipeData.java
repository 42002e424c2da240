package com.MT.xxxtrigger50xxx.Recipes;

import com.MT.triggersUtility.Saveable;
import com.MT.triggersUtility.TUItems;
import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.MineMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;

public class RecipeData extends Saveable{
	private static final long serialVersionUID = -7284981043456691215L;

	//Contains all of the recipe data
	private static HashSet<RecipeData> data = new HashSet<>();
	
	//String form of the ingredient for each recipe character
	private HashMap<Character, String> recipeStrings;
	//ArrayList is a list of materials that characters can be
	private HashMap<Character, ArrayList<String>> recipeMaterialChoices = new HashMap<>();
	//A string form of the resulting material
	private String resultString;
	//Shows the shape of the recipe (A, B, C), (A, B, C), (A, B, C)
	private String[] recipeShape;
	//Shows what crafting device this recipe is for
	private String craftingDevice;
	//The in game recipe ID, used to identify recipes
	private String recipeID = "None";
	//If this is STXM premium recipe or default
	private boolean isPremiumRecipe = false;
	
	//Cache
	private transient ItemStack cachedResult;
	
	public RecipeData() {
		super("Recipe Data", UUID.randomUUID().toString());
		recipeStrings = new HashMap<>();
		resultString = null;
		recipeShape = null;
		craftingDevice = null;
		
		register();
	}

	@Override
	public void onCreate(final boolean firstTime) {
		// Enabling runs one tick later on the main thread rather than inside creation, so the
		// Bukkit recipe calls happen on the server thread after loading has finished. A new recipe
		// disabled in the meantime (a premium one in the free build) stays disabled.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(MineMain.getPlugin(), new Runnable() {
			@Override
			public void run() {
				if (!firstTime || data.contains(RecipeData.this)) enableRecipe();

				if (firstTime) {
					save();
				}
			}
		}, 1L);
	}	
	
	private void register() {
		data.add(this);
	}
	
	public void enableRecipe() {
		if (!isDelete()) {
			register();
			
			registerMCCraftingRecipe();
		}else {
			data.remove(this);
		}
	}
	
	public void disableRecipe() {
		data.remove(this);
		
		removeMCCraftingRecipe();
	}
	
	//What crafting device is used to make this
	public String getCraftingDevice() {
		return craftingDevice;
	}
	
	//What crafting device is used to make this
	public void setCraftingDevice(String craftingDevice) {
		this.craftingDevice = craftingDevice;
	}
	
	public void setRecipe(ShapedRecipe recipe) {
		recipeShape = recipe.getShape();
		
		recipeStrings.clear();
		recipeMaterialChoices = new HashMap<>();
		
		// Space cells are skipped because they stand for empty slots, not ingredients.
		for(Character c : recipe.getIngredientMap().keySet()) {
			if (c == ' ') continue;
			ItemStack i = recipe.getIngredientMap().get(c);
			
			recipeStrings.put(c, TUItems.createStackString(i));
		}
		
		for(Character c : recipe.getChoiceMap().keySet()) {
			if (c == ' ') {
				continue;
			}
			if (recipe.getChoiceMap().get(c) instanceof RecipeChoice.MaterialChoice) {

				RecipeChoice.MaterialChoice choiceIngredient = (RecipeChoice.MaterialChoice) recipe.getChoiceMap()
						.get(c);
				if (choiceIngredient.getChoices().size() >= 1) {
					for (Material mat : choiceIngredient.getChoices()) {
						if (!recipeMaterialChoices.containsKey(c)) {
							recipeMaterialChoices.put(c, new ArrayList<String>());
						}
						recipeMaterialChoices.get(c).add(mat.toString());
					}
				}
			}
		}
		resultString = TUItems.createStackString(recipe.getResult());
		cachedResult = null;
		removeMCCraftingRecipe();
		updateFileName();
		registerMCCraftingRecipe();
	}
	
	public void clearRecipe() {
		recipeStrings.clear();
		recipeShape = null;
		resultString = null;
	}
	
	public ItemStack getResult() {
		// The result is parsed once and reused. Because the field is transient, a reloaded object
		// parses it again, and setRecipe resets the cache.
		if (cachedResult != null) {
			return cachedResult;
		}
		
		cachedResult = TUItems.createStackFromString(resultString);
		return cachedResult;
	}
	
	//Checks if there is only air in this crafting recipe
	private boolean isOnlyAir(ShapedRecipe recipe) {
		if (recipeShape == null) {
			return true;
		}
		if (recipeShape.length >=1) {
			if (!recipeShape[0].equals("   ")) return false;
		}
		if (recipeShape.length >=2) {
			if (!recipeShape[1].equals("   ")) return false;
		}
		if (recipeShape.length >=3) {
			if (!recipeShape[2].equals("   ")) return false;
		}
		return true;
	}
	
	public NamespacedKey getRecipeNameSpacedKey() {
		// The key is built from the file name with underscores and spaces stripped, so renaming
		// the file changes the key. setRecipe removes the old key before the rename and
		// registers the recipe again under the new one.
		return new NamespacedKey(MineMain.getPlugin(), getFileName().replace("_", "").replace(" ", ""));
	}
	
	public ShapedRecipe getRecipe() {
		ItemStack resultStack = TUItems.createStackFromString(resultString, true);
		
		ShapedRecipe recipe = new ShapedRecipe(getRecipeNameSpacedKey(), resultStack);
		// A shape of only spaces is not passed to shape(); the recipe is then built without a
		// shape.
		if (!isOnlyAir(recipe)) {
			recipe.shape(trimShape(recipeShape));
		}

		
		ArrayList<Character> chars = new ArrayList<>(recipeStrings.keySet()); 
				
		for(Character c : chars) {
			if (c == ' ') {
				recipe.setIngredient(' ', Material.AIR);
				continue;
			}
			ItemStack ingredient = TUItems.createStackFromString(recipeStrings.get(c));
			// Objects loaded from older saves may have this field null, so it is rebuilt before
			// use.
			if (recipeMaterialChoices == null) {
				recipeMaterialChoices = new HashMap<>();
			}
			// Characters listed in recipeMaterialChoices use MaterialChoice. All others match the
			// exact stored stack, including its meta.
			if (recipeMaterialChoices.containsKey(c)) {
				//Material Recipe Choice
				ArrayList<Material> matChoices = new ArrayList<>();
				
				for(String strChoice : recipeMaterialChoices.get(c)) {
					matChoices.add(Material.valueOf(strChoice));
				}
				recipe.setIngredient(c, new RecipeChoice.MaterialChoice(matChoices));
			}else {
				if (!recipeMaterialChoices.containsKey(c)) {
					recipe.setIngredient(c, new RecipeChoice.ExactChoice(ingredient));
				}
			}
		}
		return recipe;
	}
	
	public static ArrayList<RecipeData> getALLRecipeData() {
		return new ArrayList<RecipeData>(data);
	}
	
	
	/**
	 * Returns the live set, so callers must not change it or loop over it while recipes register
	 * or remove themselves.
	 */
	public static HashSet<RecipeData> getALLRecipeDataREADONLY() {
		return data;
	}
	
	public static RecipeData getRecipeData(ItemStack stack) {
		// Loops over a copy, so the set can change while the search runs.
		for(RecipeData data : getALLRecipeData()) {
			if (data.resultString == null) {
				continue;
			}
			
			String stackString = TUItems.createStackString(stack);
			if (stackString.equals(data.resultString)) {
				return data;
			}
		}
		return null;
	}
		
	public static RecipeData getRecipeDataByID(String recipeID) {
		for(RecipeData data : getALLRecipeData()) {
			if (data.getRecipeID() == null) continue;
			
			if (data.getRecipeID().equals(recipeID)) return data;
		}
		return null;
	}
	
	public static RecipeData getRecipeData(String fileName) {
		for(RecipeData data : getALLRecipeData()) {
			if (data.getFileName().equals(fileName)) return data;
		}
		return null;
	}
	
	public void registerMCCraftingRecipe() {
		if (getCraftingDevice() == null)return;
		if (!getCraftingDevice().equals("Crafting Table")) return;
		
		// The old recipe under the same key is removed first, because adding a second recipe with
		// an existing key fails.
		removeMCCraftingRecipe();
		
		Bukkit.addRecipe(getRecipe());
	}
	
	public void removeMCCraftingRecipe() {
		Bukkit.removeRecipe(getRecipeNameSpacedKey());
	}
	
	/**
	 * Cleans up and removes this recipe from the recipe manager
	 */
	public void removeRecipeData() {
		data.remove(this);
		if (craftingDevice != null) {
			if (craftingDevice.equals("Crafting Table")) {
				removeMCCraftingRecipe();
			}
		}
		
		// The delete flag is saved before the file is removed, so anything still holding this
		// object sees it as deleted. enableRecipe then drops it rather than registering it again.
		setDelete(true);
		save();
		remove();
		
		getFile().delete();
	}
	
	public String getRecipeID() {
		return recipeID;
	}
	
	public void setRecipeID(String id) {
		recipeID = id;
		
		if (MineMain.allowRecipeUpdates) {
			if (!id.equals("Custom Recipe")) {
				validateRecipe();
			}
		}
	}
	
	private void validateRecipe() {
		int removed = 0;
		// Loops over a copy because removeRecipeData removes each duplicate from the live set.
		// Every other record with the same ID is deleted, and this one is kept.
		for(RecipeData duplicate : getALLRecipeData()) {
			if (equals(duplicate))continue;
			
			if (getRecipeID().equals(duplicate.getRecipeID())) {

				TUMaths.dm("Duplicate recipe found: "+getRecipeID()+" "+getFileName());
				TUMaths.dm("vs");
				TUMaths.dm("Duplicate recipe found: "+duplicate.getRecipeID()+" "+duplicate.getFileName());
				duplicate.removeRecipeData();
				
				removed++;
			}
		}
		if (removed != 0) {
			String name = getRecipe().getResult().getItemMeta().getDisplayName().toString();
			// Items with no custom display name get the material name instead.
			if (name.length() == 0) {
				name = getRecipe().getResult().getType().toString()+" (Vanilla Material)";
			}
			TUMaths.dm(MineMain.getBanner()+""+ChatColor.WHITE+"Updated default recipe for '"+name+"'");
		}
	}
	
	//Removes extra whitespace if possible
	public static String[] trimShape(String[] shape) {
        // Bounds start inverted (min 3, max 0) so any non-space cell tightens them; if none is
        // found, min stays above max. Assumes at most 3 rows and columns, as in a crafting grid.
        int minRow = 3;
        int maxRow = 0;
        int minCol = 3;
        int maxCol = 0;


        for (int i = 0; i < shape.length; i++) {
            String row = shape[i];
            for (int j = 0; j < row.length(); j++) {
                if (row.charAt(j) != ' ') {
                    minRow = Math.min(minRow, i);
                    maxRow = Math.max(maxRow, i);
                    minCol = Math.min(minCol, j);
                    maxCol = Math.max(maxCol, j);
                }
            }
        }


        // An all-space shape leaves the bounds inverted, so an empty shape is returned instead of
        // a negative height.
        if (minRow > maxRow || minCol > maxCol) {
            return new String[0];
        }


        int newHeight = maxRow - minRow + 1;
        String[] trimmedShape = new String[newHeight];
        for (int i = 0; i < newHeight; i++) {
        	// Example: rows "   ", " AB", " C " give rows 1..2 and columns 1..2, so the result is
        	// "AB", "C ". Every row must be at least maxCol+1 long or substring throws.
        	trimmedShape[i] = shape[minRow + i].substring(minCol, maxCol + 1);
        }
        return trimmedShape;
    }

	public boolean isPremiumRecipe() {
		return isPremiumRecipe;
	}

	//Is this a STXM premium custom recipe or a vanilla recipe 
	public void setPremiumRecipe(boolean isPremiumRecipe) {
		this.isPremiumRecipe = isPremiumRecipe;
	}

	public void updateFileName() {
		// The file under the old name is deleted before the rename. Otherwise the save would leave
		// a second copy on disk.
		getFile().delete();
		
		String recipeName = MineRecipes.getRecipeName(this);
		setFileNameIKnowWhatImDoing(recipeName);
		
		save();
		
	}
}
