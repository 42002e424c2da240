/*
 * Turns a selected recipe into a crafted item, drawing item ingredients from a 3x3 input grid and,
 * for some recipes, a stored liquid, then placing the result in the output slots. produceCraft is
 * the per-tick path: getTargetCraft resolves the chosen result from recipeDataFileName,
 * getRecipesFor finds matching assembler recipes, and getIngrediantsAdvanced splits each recipe
 * into item stacks and a liquid requirement. That liquid requirement is written into requiredLiq
 * and reqAmount and read back right afterwards. The last ingredient and stored totals are kept in
 * transient maps so updateUI and the slot-4 click can show what is missing. Those maps and the
 * recipe caches are rebuilt after deserialization, because transient fields are not saved.
 */
package com.MT.xxxtrigger50xxx.Devices.Manufactoring;

import com.MT.triggersUtility.SkullCreator;
import com.MT.triggersUtility.TUInterface.TUInventory;
import com.MT.triggersUtility.TUItems;
import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.Guide.MainMenu;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineMain;
import com.MT.xxxtrigger50xxx.MineUtil;
import com.MT.xxxtrigger50xxx.MinetorioListener;
import com.MT.xxxtrigger50xxx.PlayerData;
import com.MT.xxxtrigger50xxx.Recipes.MineRecipes;
import com.MT.xxxtrigger50xxx.Recipes.RecipeData;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

public class AdvancedAssembler extends Device{

	private static final long serialVersionUID = 7571974070728037010L;

	/**
	 * Key passed to RecipeData.getRecipeData to find the chosen recipe; null means no recipe is
	 * selected.
	 */
	public String recipeDataFileName = null;
	/**
	 * Set as a side effect of getIngrediantsAdvanced for the recipe currently being checked; null
	 * means the recipe needs no liquid.
	 */
	private LiquidType requiredLiq = null;
	private int reqAmount = 0;
		
	/**
	 * Slots 0-2, 9-11 and 18-20 form the 3x3 input grid of the 27-slot UI, and 15-17 are the
	 * outputs. updateUI fills the remaining slots with panes, an info stack and the target stack.
	 */
	public AdvancedAssembler(Location altLoc) {
		super(altLoc);
		setMaterial("SMITHING_TABLE");
		deviceName = "Advanced Assembler";
		setActionTimer(5);
		setGridRange(0);
		setUseUI(true);
		setRefreshInv(false);
		setIdlePower(1);
		setActionPower(5);
		
		ArrayList<Integer> inputSlots = new ArrayList<>();
		inputSlots.add(0);
		inputSlots.add(1);
		inputSlots.add(2);
		inputSlots.add(9);
		inputSlots.add(10);
		inputSlots.add(11);
		inputSlots.add(18);
		inputSlots.add(19);
		inputSlots.add(20);
		setInputSlots(inputSlots);
		
		ArrayList<Integer> outputSlots = new ArrayList<>();
		outputSlots.add(15);
		outputSlots.add(16);
		outputSlots.add(17);
		setOutputSlots(outputSlots);
		
		ArrayList<Integer> allSlots = new ArrayList<>();
		allSlots.addAll(inputSlots);
		allSlots.addAll(outputSlots);
		setClickableSlots(allSlots);
				
		// Registers every LiquidType with the value 100, so any liquid a recipe asks for can be
		// held.
		for (LiquidType l : LiquidType.values()) {
			this.addLiquidType(l, 100);
		}
		
		this.setPollutionGen(15);
		
	}
	
	@Override
	public void postCreate(boolean newGen) {
		setDisplayStackString(SkullCreator.getHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGVkYWQ3ODRkMTg2NjdhMWEwZjQyZDk3YTRjMDI2ZDY4Y2UwN2MxMDllNjUwOTk1NWEzMTJlYmQ4Y2JlMTMxZSJ9fX0="));
		handleDisplay();
	}
	
	@Override
	public int getGridScore() {
		return 4;
	}
	
	@Override
	public ArrayList<String> stackDescription() {
		ArrayList<String> lore = new ArrayList<>();
		lore.add(MineItems.descColor+"- Attempts to craft the item in the craft slot.");
		lore.add(MineItems.descColor+"- Uses resources from in its input slots to craft.");
		lore.add(MineItems.descColor+"- Outputs crafted item into output slots.");
		lore.add(MineItems.descColor+"- Additionally uses liquid for advanced crafts.");
		return lore;
	}
	
	@Override
	public void updateUI() {
		// The inventory is built lazily on first use with 3 rows (27 slots), matching the slot
		// numbers used below.
		if (this.inv == null) { // if the inventory is null
			this.inv = TUInventory.createInventory(ChatColor.GOLD	+ "" + ChatColor.BOLD + "Crafter", 3, "Crafter"); // create a new inventory
		}
		Inventory inv = this.inv;
		ItemStack pane = MainMenu.createWhitePane();
		inv.setItem(3, pane);
		inv.setItem(5, pane);
		inv.setItem(12, pane);
		inv.setItem(13, pane);
		inv.setItem(14, pane);
		inv.setItem(21, pane);
		inv.setItem(23, pane);
		pane = MainMenu.createYellowPane();
		inv.setItem(6, pane);
		inv.setItem(7, pane);
		inv.setItem(8, pane);
		inv.setItem(24, pane);
		inv.setItem(25, pane);
		inv.setItem(26, pane);
		ItemStack targetCraft = TUItems.createItem(Material.BARRIER, ChatColor.RED+"No Recipe Selected", TUItems.basicLore(ChatColor.GOLD+"Left Click: "+ChatColor.WHITE+"Change Recipe"));
		// Shows the recipe's result plus a click hint. cachedTarget keeps the hint-free clone
		// because produceCraft compares and copies it as the real result.
		if (RecipeData.getRecipeData(recipeDataFileName) != null) {
			targetCraft = RecipeData.getRecipeData(recipeDataFileName).getRecipe().getResult();
			cachedTarget = targetCraft.clone();
			TUItems.addLore(targetCraft, ChatColor.GOLD+"Left Click: "+ChatColor.WHITE+"Change Recipe");
		}
		else {
			TUItems.setModelData(targetCraft, 9522);
			cachedTarget = null;
		}
		inv.setItem(22, targetCraft);
		
		ItemStack infoStack = TUItems.createItem(Material.CRAFTING_TABLE, MineItems.whiteBold()+"Device Information", new ArrayList<>());

		// The liquid line on the info stack shows the current stored amount of the liquid the last
		// checked recipe needs.
		if (requiredLiq != null) {
			TUItems.addLore(infoStack, " ");
			TUItems.addLore(infoStack, MineUtil.colon(" "+requiredLiq,""+this.getStoredLiquid(requiredLiq)));
		}
		infoStack = TUItems.setModelData(infoStack, 9525);
		
		ArrayList<String> lore = crafterLore(this, cachedTarget, lastIngredients, lastStored);
		// When no item ingredients were recorded, an Ingredients heading is added so the liquid
		// line still has one. Three states follow. With enough liquid, a green check and the full
		// amount are shown. With some liquid stored, a yellow mark and the full amount are shown:
		// for example, 40 stored of 100 needed shows 100. With nothing stored, a red mark and
		// reqAmount minus stored are shown: 100 minus 0 shows 100.
		if (requiredLiq != null) {
			if (lastIngredients == null ||(lastIngredients != null && lastIngredients.size() == 0)) {
				lore.add(" ");
				lore.add("  "+MineItems.whiteBold()+"Ingredients");
			}
			if (this.hasLiquid(requiredLiq, reqAmount)) {
				lore.add("  "+MineItems.checkMark+ChatColor.GREEN+" "+reqAmount+" "+requiredLiq);
			}
			else if (this.getStoredLiquid(requiredLiq) > 0) {
				lore.add("  "+ChatColor.YELLOW+""+ChatColor.BOLD+ChatColor.stripColor(MineItems.xMark)+ChatColor.YELLOW+" "+reqAmount+" "+requiredLiq);
			}
			else {
				lore.add("  "+MineItems.xMark+" "+ChatColor.RED+(reqAmount-this.getStoredLiquid(requiredLiq))+" "+requiredLiq);
			}
		}
		TUItems.addLore(infoStack, lore);
		inv.setItem(4, infoStack);
		
	}

	@Override
	public void visualUpdate(boolean active) {
		visualIconUpdateAssembler(active, getTargetCraft(false));
	}
	
	@Override
	public void action() {
		// if device is powered
		if (isPowered()) {
			// if the grid has power
			if (getGrid().hasPower(getActionPower())) {
				produceCraft();
			}else {
				failReason = "Not Enough Power";
			}
		}
		else {
			failReason = "Not Enough Power";
		}
	}
	
	/**
	 * Transient, so it is empty after loading, and the first getTargetCraft call fills it from
	 * recipe data.
	 */
	public transient ItemStack cachedTarget = null;
	
	/**
	 * The click-hint lore goes on the uncached original, so cachedTarget stays a plain result
	 * stack. Recipe data that no longer resolves clears recipeDataFileName and the cached target.
	 */
	public ItemStack getTargetCraft(boolean active) {
		// While a cached value exists and active is false, recipe data is not consulted. A recipe
		// that stops resolving is only noticed on an active call or when the cache is empty.
		if (cachedTarget == null || active) {
			if (RecipeData.getRecipeData(recipeDataFileName) != null) {
				ItemStack targetCraft = RecipeData.getRecipeData(recipeDataFileName).getRecipe().getResult();
				cachedTarget = targetCraft.clone();
				TUItems.addLore(targetCraft, ChatColor.GOLD+"Left Click: "+ChatColor.WHITE+"Change Recipe");
			}
			else {
				recipeDataFileName = null;
				cachedTarget = null;
			}
		}
		return cachedTarget;
	}
	
	/**
	 * Empties the maps in place. produceCraft later replaces them with new maps rather than
	 * reusing these.
	 */
	public void resetCraftingCache() {
		if (lastIngredients != null) {
			lastIngredients.clear();
		}
		if (lastStored != null) {
			lastStored.clear();
		}
	}
	
	
	/**
	 * Ingredient totals of the last recipe checked, and input totals from the last craft attempt.
	 * updateUI and getLastIngredients read them.
	 */
	private transient HashMap<ItemStack, Integer> lastIngredients = new HashMap<>();
	private transient HashMap<ItemStack, Integer> lastStored = new HashMap<>();
	public String produceCraft() {
		// init vars
		ItemStack targetCraft = getTargetCraft(TUMaths.isPlayerNearby(getLocation(), 16));
		if (targetCraft != null && !targetCraft.getType().equals(Material.BARRIER)) {
			// getOutputSlot returning -1 is treated as having no free output slot.
			if (getOutputSlot() != -1) {
				// Totals are built from clones of the input items, so the checks below never
				// change the real inventory.
				HashMap<ItemStack, Integer> storedTotalStacks = getTotaledStacks(getInputItemsAsClones());
				lastStored = storedTotalStacks;
				// pull recipe
				ArrayList<ItemStack> ings = new ArrayList<>();
				// init more vars
				boolean hasIngredients = false;
				boolean canCraft = false;
				int amount = 1;
				// check if recipe found
				failReason = "No Recipe Available";
				ArrayList<Recipe> recipes = getRecipesFor(targetCraft);
				boolean oneRecipe = recipes.size() == 1;
				// Each candidate is tried in order, and the first one whose items and liquid are
				// all present wins through the break at the end. requiredLiq and reqAmount are
				// reset first so a previous recipe's liquid does not carry over.
				for (Recipe recipe : recipes) {
					hasIngredients = true;
					failReason = "Missing Ingredients";
					if (!oneRecipe) {
						failReason += " - Multiple Recipes";
					}
					requiredLiq = null;
					reqAmount = 0;
					ings = getIngrediantsAdvanced(recipe);
					boolean onlyLiquidCraft = false;
					// A recipe made only of the liquid marker has no item ingredients but still
					// counts as craftable when its liquid is present.
					if (ings.size() == 0 && requiredLiq != null) {
						// liquid dependant craft
						onlyLiquidCraft = true;
						hasIngredients = true;
					}
					this.updateCraftingMaterialChoices(ings);
					if (!onlyLiquidCraft) {
						if (ings.size() != 0) {
							// for each similar
							// check if we have it in enough amounts
							hasIngredients = true;
							if (lastIngredients != null) {
								lastIngredients.clear();
							}
							HashMap<ItemStack, Integer> recipeTotalledStacks = getTotaledStacks(ings);
							lastIngredients = recipeTotalledStacks;
							// Stops at the first ingredient that is absent or short. With a single
							// candidate recipe, that ingredient is named in failReason; with
							// several, the generic reason is kept.
							for (ItemStack needed : new ArrayList<>(recipeTotalledStacks.keySet())) {
								if (!storedTotalStacks.containsKey(needed)) {
									hasIngredients = false;
									if (oneRecipe) {
										updateMissing(needed);
									}
									break;
								}
								else {
									int needAmount = recipeTotalledStacks.get(needed);
									int haveAmount = storedTotalStacks.get(needed);
									if (needAmount > haveAmount) {
										hasIngredients = false;
										if (oneRecipe) {
											updateMissing(needed);
										}
										break;
									}
								}
							}
						}
						else {
							hasIngredients = false;
						}
					}
					if (hasIngredients) {
						boolean hasLiquid = true;
						// if we need liquid
						if (requiredLiq != null) {
							if (!this.hasLiquid(requiredLiq, reqAmount)) {
								failReason = "Not enough stored "+requiredLiq;
								hasLiquid = false;
							}
						}
						
						if (hasLiquid) { // if we have enough liquid
							canCraft = true;
							// The crafted count comes from the matched recipe's result amount, not
							// from the target stack.
							amount = recipe.getResult().getAmount();
							break;
						}
					}
				}
				
				if (canCraft) { // if all ings are there
					// Filled buckets are item types whose name contains BUCKET, excluding the
					// empty BUCKET. At least two open slots are required, one for the result and
					// one for the returned empty buckets. For example, a recipe with two water
					// buckets gives filledBuckets = 2 and needs open >= 2.
					int filledBuckets = 0;
					for (ItemStack ing : ings) { // count filled buckets used by the recipe
						if (ing.getType().toString().contains("BUCKET") && !ing.getType().equals(Material.BUCKET)) {
							filledBuckets++;
						}
					}
					if (filledBuckets > 0) {
						int open = openSlotCount();
						if (open <= 1) {
							canCraft = false;
							this.setFailReason("No ouput space for buckets");
						}
					}
					if (canCraft) {
						// SUBTRRACT AND END
						if (requiredLiq != null) {
							this.removeLiquid(requiredLiq, reqAmount);
						}
						for (ItemStack ing : ings) {
							if (ing != null) {
								getGrid().logItem(ing, -ing.getAmount());
								TUMaths.removeStackAmount(getInventory(), ing, ing.getAmount());
							}
						}
						// The result is cloned so that setting its amount does not change
						// cachedTarget.
						ItemStack result = targetCraft.clone(); // clone to avoid repeat stacking
						result.setAmount(amount);
						getInventory().setItem(getOutputSlot(), result);

						// Empty buckets are placed in the output slot that getOutputSlot reports
						// after the result has been placed.
						if (filledBuckets > 0) {
							getInventory().setItem(getOutputSlot(), new ItemStack(Material.BUCKET, filledBuckets));
						}
						
						getLocation().getWorld().playSound(getLocation(), Sound.ENTITY_SHEEP_SHEAR, 0.2F, 1);
						// The grid logs the output, power is charged, and "Success" is returned
						// only on this path. Every other path returns "Failed" with failReason
						// set.
						getGrid().logItem(result, result.getAmount());
						failReason = "None";
						getGrid().consumePower(this, getActionPower());
						setConsumingPower(true);
						return "Success";
					}	
				}
				return "Failed";
			}
			else {
				failReason = "No output space";
			}
		}
		else {
			failReason = "No Target Craft Found";
		}
		return "Failed";
	}
	
	/**
	 * Uses the item's display name with colours stripped when it has one; otherwise it uses the
	 * material name with underscores turned into spaces.
	 */
	private void updateMissing(ItemStack needed) { // update the fail reason for missing ingredient
		String missing = ChatColor.stripColor(needed.getType().toString().replace("_", " "));
		if (needed.hasItemMeta() && needed.getItemMeta().hasDisplayName()) {
			missing = ChatColor.stripColor(needed.getItemMeta().getDisplayName());
			failReason = "Missing Ingredient - "+missing;
		}
		else {
			failReason = "Missing Ingredient - "+missing;
		}
	}
	/**
	 * The last recipe and its ingredients are cached per device, while the liquid maps are static
	 * and shared by all assemblers. A repeat call for the same recipe can therefore restore
	 * requiredLiq and reqAmount, with null and 0 defaults for recipes without liquid.
	 */
	private transient Recipe lastRecipe = null;
	private transient ArrayList<ItemStack> lastIngs = null;
	private static HashMap<Recipe, LiquidType> recipeLiquidCache = new HashMap<>();
	private static HashMap<Recipe, Integer> recipeLiquidCacheAmount = new HashMap<>();
	
	private ArrayList<ItemStack> getIngrediantsAdvanced(Recipe recipe){
		if (lastRecipe != null && lastRecipe.equals(recipe)) {
			requiredLiq = recipeLiquidCache.getOrDefault(recipe, null);
			reqAmount = recipeLiquidCacheAmount.getOrDefault(recipe, 0);
			// Returns a new list so callers can change it without touching lastIngs, although the
			// ItemStack objects inside are shared.
			return new ArrayList<>(lastIngs);
		}
		ArrayList<ItemStack> ings = new ArrayList<>(getCraftingIngredients(recipe));
		// null check
		for (ItemStack ing : new ArrayList<>(ings)) {
			if (ing == null) {
				ings.remove(ing);
			}
		}
		// get liquids
		for (ItemStack stack : new ArrayList<>(ings)) {
			// A liquid requirement is written as a WATER_BUCKET ingredient whose display name has
			// colon-separated parts. For a name like LIQUID:<name>:250, parts[1] is the LiquidType
			// constant name and parts[2] is the amount 250. An unknown name or a non-numeric
			// amount makes valueOf throw. The marker stack is then removed from the item list.
			if (stack.getType().equals(Material.WATER_BUCKET) && stack.getItemMeta().hasDisplayName() && stack.getItemMeta().getDisplayName().contains("LIQUID:")) {
				String[] parts = stack.getItemMeta().getDisplayName().split(":");
				requiredLiq = LiquidType.valueOf(parts[1]);
				recipeLiquidCache.put(recipe, requiredLiq);
				reqAmount = Integer.valueOf(parts[2]);
				recipeLiquidCacheAmount.put(recipe, reqAmount);
				ings.remove(stack);
			}
		}
		// remove recipe ERROR
		if (MineMain.recipeFix) {
			// Only when MineMain.recipeFix is set: ingredients whose string form shows unspecific
			// meta with Damage 0 or 32767 get fresh default meta from the item factory and are
			// moved to the end of the list.
			for (ItemStack stack : new ArrayList<>(ings)) {
				if (stack.toString().contains("UNSPECIFIC_META:{meta-type=UNSPECIFIC, Damage=0}") || stack.toString().contains("UNSPECIFIC_META:{meta-type=UNSPECIFIC, Damage=32767}")) {
					TUMaths.dm("FIXING: "+stack.getType());
					ings.remove(stack);
					stack.setItemMeta(Bukkit.getServer().getItemFactory().getItemMeta(stack.getType()));
					ings.add(stack);
				}
			}
		}
		lastRecipe = recipe;
		lastIngs = new ArrayList<>(ings);
		return ings;
	}
	
	private transient ArrayList<Recipe> recipeCache = new ArrayList<>();
	private transient ItemStack cachedStack = null;
	private ArrayList<Recipe> getRecipesFor(ItemStack stack){
		// The cache is reused only when it is non-empty and the stack is equal. An empty result is
		// never reused, so a target with no recipes is looked up again on every call.
		if (recipeCache != null && recipeCache.size() > 0) {
			if (cachedStack.equals(stack)) {
				return recipeCache;
			}
		}
		// get recipes using device name as tag
		ArrayList<Recipe> recipes = new ArrayList<>(MineRecipes.getRecipes(deviceName));
		// check each recipe if it's for target stack
		for (Recipe recipe : new ArrayList<>(recipes)) {
			boolean properRecipe = false;
			// if shapeless recipe
			if (recipe instanceof ShapelessRecipe) {
				properRecipe = true;
			}
			if (recipe instanceof ShapedRecipe) {
				properRecipe = true;
			}
			if (properRecipe == false) {
				recipes.remove(recipe);
				continue;
			}
			if (!recipe.getResult().isSimilar(stack)) {
				recipes.remove(recipe);
			}
		}
		cachedStack = stack;
		recipeCache = recipes;
		return recipes;
	}
	
	private static String classSpacedNamed = "Advanced Assembler";
	/**
	 * Registers the device class under its display name and adds its stack to the manufacturing
	 * menu. It builds a crafting recipe only when no RecipeData exists for the stack yet.
	 */
	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, AdvancedAssembler.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.MANUFACTORING, new AdvancedAssembler(null).getDeviceStack(), false);
		ItemStack stack = new AdvancedAssembler(null).getDeviceStack();
		RecipeData data = RecipeData.getRecipeData(stack);
		if (data == null) {
			data = new RecipeData();
			ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			// Iron plates fill the top and bottom rows, and the middle row is cable, circuit,
			// cable. The recipe is crafted in a Basic Assembler and marked premium.
			recipe.shape("SSS", "CAC", "SSS");
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Cable")));
			recipe.setIngredient('A', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setPremiumRecipe(true);
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString())); // Name of item for lang
		}
		
	}
	
	/**
	 * Each returned stack is a clone whose amount is set to its total, so callers may change them
	 * freely. If the map is null, an empty list is returned.
	 */
	public ArrayList<ItemStack> getLastIngredients() {
		ArrayList<ItemStack> stacks = new ArrayList<>();
		if (lastIngredients != null) {
			for (ItemStack ing : new ArrayList<>(lastIngredients.keySet())) {
				ItemStack newStack = ing.clone();
				newStack.setAmount(lastIngredients.get(ing));
				stacks.add(newStack);
			}
			return stacks;
		}
		else {
			return stacks;
		}
	}
	
	/**
	 * Rebuilds lastIngredients without crafting. It uses getIngrediants rather than
	 * getIngrediantsAdvanced, so no liquid is parsed. It has no break, so the last recipe with
	 * item ingredients is the one recorded. It also overwrites failReason.
	 */
	public void updateLastIngredients() {
		ItemStack targetCraft = getTargetCraft(TUMaths.isPlayerNearby(getLocation(), 16));
		// pull recipe
		ArrayList<ItemStack> ings = new ArrayList<>();

		failReason = "No Recipe Available";
		ArrayList<Recipe> recipes = getRecipesFor(targetCraft);
		boolean oneRecipe = recipes.size() == 1;
		for (Recipe recipe : recipes) {
			failReason = "Missing Ingredients";
			if (!oneRecipe) {
				failReason += " - Multiple Recipes";
			}
			ings = getIngrediants(recipe);
			
			if (ings.size() != 0) {
				this.updateCraftingMaterialChoices(ings);
				if (lastIngredients != null) {
					lastIngredients.clear();
				}
				HashMap<ItemStack, Integer> recipeTotalledStacks = getTotaledStacks(ings);
				lastIngredients = recipeTotalledStacks;
			}
		}
	}
	
	@Override
	public void onUIClick(InventoryClickEvent event) {
		// Clicking the info stack turns the remaining needs into a grocery list for the player.
		// Input amounts are subtracted from each similar need, and needs at zero or below are
		// dropped. For example, 8 plates needed with 5 in the inputs leaves 3. The page sound
		// plays even when nothing is needed.
		if (event.getSlot() == 4) {
			updateLastIngredients();
			
			ArrayList<ItemStack> needed = new ArrayList<>(getLastIngredients());
			if (needed.size() > 0) {
				PlayerData pd = PlayerData.getPlayerData(event.getWhoClicked().getUniqueId().toString());
				for (ItemStack stack : getInputItems()) {
					for (ItemStack need : needed) {
						if (need.isSimilar(stack)) {
							need.setAmount(need.getAmount()-stack.getAmount());
						}
					}
				}
				for (ItemStack need : new ArrayList<>(needed)) {
					if (need.getAmount() <= 0) {
						needed.remove(need);
					}
				}
				pd.setGroceryList(needed, getTargetCraft(true), "Advanced Assembler");
			}
			Player player = (Player) event.getWhoClicked();
			player.playSound(player, Sound.ITEM_BOOK_PAGE_TURN, 0.5F, 1);
		} 
		
	}
	
	
}
