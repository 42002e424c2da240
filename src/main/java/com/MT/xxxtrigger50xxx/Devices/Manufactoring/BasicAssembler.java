/*
 * Runs a crafting device that tries to craft the selected recipe on each action. It checks power,
 * turns the stored recipe file name into a cached result stack, compares the totalled input items
 * with each candidate recipe's ingredients, then removes the ingredients and writes the result to
 * an output slot. produceCraft and updateLastIngredients store the last ingredient totals and
 * stored totals in transient maps, which the info item lore and the grocery list read back. A
 * static, paged recipe selector sorts recipes into unlocked and locked by permission and
 * technology. It writes the choice back into a BasicAssembler or AdvancedAssembler and refreshes
 * that device. addDevice registers the class and its item, and builds a default shaped recipe when
 * none exists.
 */
package com.MT.xxxtrigger50xxx.Devices.Manufactoring;

import com.MT.triggersUtility.SkullCreator;
import com.MT.triggersUtility.TUInterface.TUIComponent;
import com.MT.triggersUtility.TUInterface.TUInterfaceScrolling;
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
import com.MT.xxxtrigger50xxx.Technology.TechTree;

import java.util.ArrayList;
import java.util.HashMap;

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
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

public class BasicAssembler extends Device {

	private static final long serialVersionUID = 7571974070728037012L;


	/**
	 * Location may be null, as addDevice builds throwaway instances only to read the device stack.
	 * Inputs 0-2, 9-11 and 18-20 form the left 3x3 block of the 3-row inventory, and outputs 15-17
	 * sit on the right of the middle row. Only these twelve slots are passed to setClickableSlots.
	 */
	public BasicAssembler(Location loc) {
		super(loc);
		failReason = "None";

		// Null means no recipe is selected, and updateUI then shows the barrier item in the recipe
		// slot.
		recipeDataFileName = null;
		setMaterial("LOOM");
		deviceName = "Basic Assembler";
		setActionTimer(5);
		setGridRange(0);
		setUseUI(true);
		setRefreshInv(false);
		setIdlePower(1);
		setActionPower(5);

		ArrayList<Integer> inputSlots = new ArrayList<Integer>();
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

		ArrayList<Integer> outputSlots = new ArrayList<Integer>();
		outputSlots.add(15);
		outputSlots.add(16);
		outputSlots.add(17);
		setOutputSlots(outputSlots);
		
		ArrayList<Integer> allSlots = new ArrayList<Integer>();
		allSlots.addAll(inputSlots);
		allSlots.addAll(outputSlots);
		setClickableSlots(allSlots);

		setPollutionGen(10);
	}

	@Override
	public void postCreate(boolean isFirstTime) {
		// The head is built from a fixed texture string and used as the placed display.
		setDisplayStackString(SkullCreator.getHead(
				"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmZiNTBmMGFiN2NhZDFkZjkzZGMwMDExYjM3MjY1OTRkN2YxODNiYmYzM2FjZDQ0Y2M3ZmVjZGMyMGY0N2EwNyJ9fX0="));
		displayRotationOffset = 180;
		handleDisplay();
	}

	@Override
	public int getGridScore() {
		return 3;
	}

	@Override
	public ArrayList<String> stackDescription() {
		ArrayList<String> lore = new ArrayList<String>();

		lore.add(MineItems.descColor + "- Attempts to craft the item in the craft slot.");
		lore.add(MineItems.descColor + "- Uses resources from in its input slots to craft.");
		lore.add(MineItems.descColor + "- Outputs crafted item into output slots.");
		return lore;
	}

	/**
	 * The RecipeData file name of the selected recipe, or null for none. It is not transient,
	 * unlike the caches below, so it is kept when the device is serialized. The selector sets it,
	 * and updateUI or getTargetCraft clear it when the lookup fails.
	 */
	public String recipeDataFileName;

	/**
	 * Redraws the fixed layout on every call. White panes at 3, 5, 12-14, 21 and 23 frame the
	 * input grid and recipe slot, and yellow panes at 6-8 and 24-26 border the output row. Slot 22
	 * holds the recipe result or a barrier, and slot 4 holds the device information item.
	 */
	public void updateUI() {

		// The inventory is created only once, so later redraws reuse it and keep the items in the
		// input and output slots.
		if(inv == null){
			inv = TUInventory.createInventory(ChatColor.GOLD+""+ChatColor.BOLD+"Crafter", 3, "Crafter");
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

		ItemStack targetCraft = TUItems.createItem(Material.BARRIER, 
				ChatColor.RED+"No Recipe Selected", TUItems.basicLore(MineUtil.colon("Click", "Change Recipe")));
		if (recipeDataFileName != null) {
			if (RecipeData.getRecipeData(recipeDataFileName) != null) {
				targetCraft = RecipeData.getRecipeData(recipeDataFileName).getRecipe().getResult();
				// The clone is taken before the click hint is added, so cachedTarget carries no UI
				// lore.
				cachedTarget = targetCraft.clone();
				TUItems.addLore(targetCraft, ChatColor.GOLD+"Click: "+ChatColor.WHITE+"Change Recipe");
			} else {
				// A file name whose recipe data no longer resolves is dropped, so later redraws
				// show the barrier.
				recipeDataFileName = null;
				cachedTarget = null;
			}
		} else {
			// Uses the same model data as the Clear Recipe entry in the selector.
			TUItems.setModelData(targetCraft, 9522);
		}

		inv.setItem(22, targetCraft);
		
		ItemStack infoStack = TUItems.createItem(Material.CRAFTING_TABLE, MineItems.whiteBold()+"Device Information", new ArrayList<>());
		infoStack = TUItems.setModelData(infoStack, 9525);
		// The lore comes from the cached target and from the maps filled during the last craft
		// attempt, so it reflects that attempt rather than a fresh inventory check.
		TUItems.addLore(infoStack, crafterLore(this, this.cachedTarget, this.lastIngredients, this.lastStored));
		
		inv.setItem(4, infoStack);
	}

	public void visualUpdate(boolean nearbyPlayer){
		// Passes false, so the icon uses the cached target without reloading the recipe data.
		visualIconUpdateAssembler(nearbyPlayer, getTargetCraft(false));
	}

	/**
	 * Both the device's own power state and the grid's ability to supply its action power (5)
	 * must hold before a craft is attempted.
	 */
	public void action(){
		if (isPowered()) {
			if (getGrid().hasPower(getActionPower())) {
				produceCraft();
			} else {
				failReason = "Not Enough Power";
			}
		} else {
			failReason = "Not Enough Power";
		}
	}
	/**
	 * The clean result stack of the selected recipe. Null forces the next getTargetCraft to reload
	 * it, which is why the selector nulls it after changing the recipe.
	 */
	public transient ItemStack cachedTarget = null;
	public ItemStack getTargetCraft(boolean forceUpdate) {

		// The result is cached until it is cleared or a refresh is forced. When no recipe data is
		// found, the file name and the cached target are cleared so later calls keep returning null.
		if (cachedTarget == null || forceUpdate) {
			if (RecipeData.getRecipeData(recipeDataFileName) != null) {
				ItemStack targetCraft = RecipeData.getRecipeData(recipeDataFileName).getRecipe().getResult();
				cachedTarget = targetCraft.clone();
				TUItems.addLore(targetCraft, ChatColor.GOLD+"Left Click: "+ChatColor.WHITE+"Change Recipe");
			} else {
				recipeDataFileName = null;
				cachedTarget = null;
			}
		}
		return cachedTarget;
	}
	/**
	 * Transient fields skip their initializers when a device is deserialized, which is why every
	 * reader checks these maps for null. lastIngredients holds the totalled ingredients of the
	 * last recipe checked, and lastStored holds the totalled input items of the last craft
	 * attempt.
	 */
	private transient HashMap<ItemStack, Integer> lastIngredients = new HashMap<>();
	private transient HashMap<ItemStack, Integer> lastStored = new HashMap<>();
	/**
	 * Returns "Success" or "Failed" and leaves failReason for the UI. The order is fixed: target,
	 * free output slot, input totals, recipe scan, bucket space, removal, output, logging and
	 * power.
	 */
	public String produceCraft() {
		// The refresh is forced only when a player is within 16 of the device. Otherwise the
		// cached result is reused.
		ItemStack targetCraft = getTargetCraft(TUMaths.isPlayerNearby(getLocation(), 16));

		if (targetCraft != null && !targetCraft.getType().equals(Material.BARRIER)) {
			// A value of -1 means no usable output slot, and this is checked before any ingredient
			// work.
			if (this.getOutputSlot() != -1) {
				
				HashMap<ItemStack, Integer> storedTotalStacks = getTotaledStacks(this.getInputItemsAsClones());
				// Stored before any check, so the info lore shows what was found even when the
				// craft fails.
				lastStored = storedTotalStacks;
				HashMap<ItemStack, ItemStack> convertedRemovals = new HashMap<>();
				ArrayList<ItemStack> ings = new ArrayList<>();

				boolean anyConverted = false;

				boolean canCraft = false;
				int amount = 1;
				// This message survives only if there are no candidate recipes, because each loop
				// pass overwrites it.
				failReason = "No Recipe Available";
				ArrayList<Recipe> recipes = getRecipesFor(targetCraft);
				// The message names a specific missing ingredient only when there is a single
				// candidate. With several recipes each one may lack something different, so a
				// generic message is kept.
				boolean oneRecipe = recipes.size() == 1;
				for (Recipe recipe : recipes) {
					boolean hasIngreidents = true;
					failReason = "Missing Ingredients";
					if (!oneRecipe) {
						failReason = "Missing Ingredients - Multiple Recipes";
					}
					ings = getIngrediants(recipe);
					if (ings.size() == 0) {
						hasIngreidents = false;
						continue;
					} else {
						updateCraftingMaterialChoices(ings);
					}
					
					if(lastIngredients != null){
						lastIngredients.clear();
					}
					HashMap<ItemStack, Integer> recipeTotalledStacks = getTotaledStacks(ings);
					lastIngredients = recipeTotalledStacks;
					// replace serialized custom stacks with rebuilt copies, remembering the originals
					for (ItemStack stack : new ArrayList<>(storedTotalStacks.keySet())) {
						// A stack whose string form holds this fixed marker is rebuilt through a
						// stack-string round trip and re-keyed with the same count. The rebuilt
						// key is what the containsKey check below can match. The loop walks a copy
						// of the key set because it edits the map.
						if (stack.toString().contains("internal=H4sIAAAAAAAA/8WVwY")) {
							anyConverted = true;
							int val = storedTotalStacks.get(stack);
							storedTotalStacks.remove(stack);
							// Both the stored original and its rebuilt copy map back to the
							// original, which is what the inventory holds.
							convertedRemovals.put(stack, stack);
							ItemStack converted = TUItems.createStackFromString(TUItems.createStackString(stack));
							storedTotalStacks.put(converted, val);
							convertedRemovals.put(converted, stack);
						}
					}
					// Each needed key must be stored with at least its recipe total, and the first
					// shortfall stops the check. For example, a recipe needing 3 COPPER_INGOT
					// against 2 stored fails with "Missing Ingredient - COPPER INGOT" when it is
					// the only recipe.
					for (ItemStack needed : new ArrayList<>(recipeTotalledStacks.keySet())) {
						if (!storedTotalStacks.containsKey(needed)) {
							hasIngreidents = false;
							if (oneRecipe) {
								updateMissing(needed);
							}
							break;
						} else {
							if (recipeTotalledStacks.get(needed) > storedTotalStacks.get(needed)) {
								hasIngreidents = false;
								if (oneRecipe) {
									updateMissing(needed);
								}
								break;
							}
						}
					}

					// The first recipe that passes wins. Its result amount replaces the default of
					// 1, and ings keeps that recipe's list for the removal below.
					if (hasIngreidents) {
						amount = recipe.getResult().getAmount();
						canCraft = true;
						break;
					}
				}

				if (canCraft) {
					int filledBuckets = 0;

					// Counts one entry for each ingredient whose material name contains BUCKET but
					// is not the empty BUCKET, such as WATER_BUCKET.
					for (ItemStack ing : ings) {
						if (ing.getType().toString().contains("BUCKET") && !ing.getType().equals(Material.BUCKET))
							filledBuckets++;
					}
					// When buckets will come back, more than one open slot is required.
					if (filledBuckets > 0 && openSlotCount() <= 1) {
						canCraft = false;
						setFailReason("No ouput space for buckets");
					}

					if (canCraft) {
						// Without conversions each ingredient is removed as given. Otherwise an
						// ingredient that matches a converted key is removed through the original
						// stored stack it maps to. Every removal is logged to the grid as a
						// negative count.
						for (ItemStack ing : ings) {
							if (ing != null) {
								if (!anyConverted) {
									TUMaths.removeStackAmount(getInventory(), ing, ing.getAmount());
									getGrid().logItem(ing, -ing.getAmount());
								} else {
									if (!convertedRemovals.containsKey(ing)) {
										TUMaths.removeStackAmount(getInventory(), ing, ing.getAmount());
										getGrid().logItem(ing, -ing.getAmount());
									} else {
										ItemStack conv = convertedRemovals.get(ing);
										TUMaths.removeStackAmount(getInventory(), conv, conv.getAmount());
										getGrid().logItem(conv, -conv.getAmount());
									}
								}
							}
						}
						// The output is a clone of the target sized to the recipe yield, so a
						// recipe yielding 4 gives a stack of 4.
						ItemStack result = targetCraft.clone();

						result.setAmount(amount);

						getInventory().setItem(getOutputSlot(), result);
						if (filledBuckets > 0) {

							getInventory().setItem(getOutputSlot(), new ItemStack(Material.BUCKET, filledBuckets));
						}
						getGrid().logItem(result, result.getAmount());
						getLocation().getWorld().playSound(getLocation(), Sound.ENTITY_SHEEP_SHEAR, 0.2f, 1);
						failReason = "None";

						// Power is consumed only on a successful craft.
						getGrid().consumePower(this, getActionPower());
						
						setConsumingPower(true);

						return "Success";
					}
				}
			} else {
				failReason = "No output space";
			}
		} else {
			failReason = "No Target Craft Found";
		}
		return "Failed";
	}

	private void updateMissing(ItemStack needed) {
		// A display name is used when there is one. Otherwise the material name is shown with
		// underscores as spaces, so COPPER_INGOT becomes "COPPER INGOT".
		String missing = ChatColor.stripColor(needed.getType().toString().replace("_", " "));

		if (needed.hasItemMeta() && needed.getItemMeta().hasDisplayName()) {
			missing = ChatColor.stripColor(needed.getItemMeta().getDisplayName());
			failReason = "Missing Ingredient - " + missing;
		} else {
			failReason = "Missing Ingredient - "+ missing;
		}
	}
	
	/**
	 * The candidate recipes for cachedStack. After deserialization the list is null and is rebuilt
	 * on first use.
	 */
	private transient ArrayList<Recipe> recipeCache = new ArrayList<>();
	private transient ItemStack cachedStack = null;
	/**
	 * Returns the cached list while it is non-empty and the target equals the cached stack, so an
	 * empty result is rebuilt on every call. Otherwise it keeps this device name's shaped and
	 * shapeless recipes whose result isSimilar to the target, which ignores amount.
	 */
	private ArrayList<Recipe> getRecipesFor(ItemStack stack) {

		if(recipeCache != null){
			if (recipeCache.size() > 0 && cachedStack.equals(stack)) {
				return recipeCache;
			}
		}
		
		ArrayList<Recipe> recipes = new ArrayList<>(MineRecipes.getRecipes(deviceName));
		// Iterates over a copy so entries can be removed from recipes during the loop.
		for (Recipe recipe : new ArrayList<>(recipes)) {

			boolean properRecipe = false;

			if (recipe instanceof ShapelessRecipe)
				properRecipe = true;
			if (recipe instanceof ShapedRecipe)
				properRecipe = true;
			if (!properRecipe) {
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
	
	/**
	 * Built once and then reused for all later calls.
	 */
	private static ArrayList<RecipeData> cachedFreeRecipes = null;
	public static ArrayList<RecipeData> getFreeRecipes(){
		if(cachedFreeRecipes != null){
			return cachedFreeRecipes;
		}
		ArrayList<RecipeData> rd = new ArrayList<>();
		// Always reads the "Basic Assembler" recipe data, whatever device opens the selector in
		// free mode. Premium recipes and duplicates found by equals are skipped.
		for(RecipeData recipeData : MineRecipes.getRecipeData("Basic Assembler")){
			if(!recipeData.isPremiumRecipe()){
				if(!rd.contains(recipeData)){
					rd.add(recipeData);
				}
			}
		}
		cachedFreeRecipes = rd;
		return cachedFreeRecipes;
	}
	/**
	 * Entries have the form "assembler:item:permission", and entries that do not split into
	 * exactly three parts are ignored. For example "Basic Assembler:DIAMOND:perm.node" returns
	 * "perm.node" for a DIAMOND lookup. The first match wins, and null means no permission is
	 * needed.
	 */
	private static String neededAssemblerPermission(String currentAssembler, String nameOrMaterial){
		for(String str: MineMain.assemblerPermissions){
			if(str.split(":").length == 3){
				if(str.split(":")[0].equals(currentAssembler)) {
					if(str.split(":")[1].equals(nameOrMaterial)){
						return str.split(":")[2];
					}
				}
			}
		}
		return null;
	}
	/**
	 * Clears the maps in place and leaves recipeCache and cachedTarget as they are.
	 */
	public void resetCraftingCache(){
		if(lastIngredients != null){
			lastIngredients.clear();
		}
		if(lastStored != null){
			lastStored.clear();
		}
	}
	/**
	 * Builds the entry list as a null Clear Recipe entry, then unlocked recipes, then locked ones.
	 * It shows them in a 6-row scrolling interface with 45 entries per page and controls on the
	 * bottom row.
	 */
	public static void openRecipeSelector(Player player, Device from) {
		ItemStack pane = MainMenu.createGoldPane();
		PlayerData pd = PlayerData.getPlayerData(player.getUniqueId().toString());
		
		ArrayList<RecipeData> dataList = new ArrayList<>();
		
		if(!MineMain.isFree)
			dataList = MineRecipes.getRecipeData(from.getName());
		else
			dataList = getFreeRecipes();
		
		ArrayList<RecipeData> unlocked = new ArrayList<>();
		ArrayList<RecipeData> locked = new ArrayList<>();
		ArrayList<RecipeData> joinedList = new ArrayList<>();
		
		HashMap<RecipeData, String> permLocked = new HashMap<>();
		HashMap<RecipeData, String> techLocked = new HashMap<>();
		// Permission and technology checks run only in this branch. With technology off, every
		// recipe is unlocked.
		if (MineMain.useTechnology) {
			for (RecipeData rd : dataList) {
				ItemStack result = rd.getRecipe().getResult();
				// The lookup key is the material name, or the stripped display name when there is
				// one.
				String lookup = result.getType().toString();
				if(result.getItemMeta().hasDisplayName()){
					lookup = ChatColor.stripColor(result.getItemMeta().getDisplayName());
				}
				boolean hasPermission = true;
				
				String permNeeded = neededAssemblerPermission(from.getName(), lookup);
				// A recipe without permission is locked here. The later branches add to unlocked
				// only when hasPermission is true, and they check locked before adding, so no
				// recipe ends up in both lists.
				if(permNeeded != null){
					hasPermission = player.hasPermission(permNeeded);
					if(!hasPermission){
						permLocked.put(rd, permNeeded);
						locked.add(rd);
					}
				}
				
				boolean nameHandling = false;
				// A head's technology is looked up by display name, then by item name when the
				// version ID is above 1. A head with neither lookup stays outside nameHandling and
				// falls to the generic branch below.
				if (result.getType().equals(Material.PLAYER_HEAD)) {
					String neededTech = null;
					if(result.getItemMeta().hasDisplayName()){
						nameHandling = true;
						neededTech = TechTree.getNeededTech(ChatColor.stripColor(result.getItemMeta().getDisplayName()));	
					}
					if(neededTech == null){
						if(MineMain.version.getInternalID() > 1){
							nameHandling = true;
							neededTech = TechTree.getNeededTech(ChatColor.stripColor(result.getItemMeta().getItemName()));
						}
					}
					if(nameHandling){
						if (neededTech != null) {
							if (pd.hasTech(neededTech)) {
								if(hasPermission) unlocked.add(rd);
							} else {
								techLocked.put(rd, neededTech);
								if(!locked.contains(rd)){
									locked.add(rd);
								}
							}
						} else {
							if(hasPermission){
								unlocked.add(rd);
							}
						}
					}
				} else {
					// Among other items only named ones consult the tech tree, and unnamed ones
					// fall through to the generic branch.
					if (result.hasItemMeta() && result.getItemMeta().hasDisplayName()) {
						nameHandling = true;
						String neededTech = TechTree
								.getNeededTech(ChatColor.stripColor(result.getItemMeta().getDisplayName()));

						if (neededTech != null) {
							if (pd.hasTech(neededTech)) {
								if(hasPermission) unlocked.add(rd);
							} else {
								techLocked.put(rd, neededTech);
								if(!locked.contains(rd)){
									locked.add(rd);
								}
							}
						} else {
							if(hasPermission){
								unlocked.add(rd);
							}
						}
					}
				}
				// Of the items not handled by name, only gunpowder is gated, by the "Flint Powder"
				// technology. All others unlock when permitted.
				if (!nameHandling) {
					if (result.getType().equals(Material.GUNPOWDER)) {
						if (pd.hasTech("Flint Powder")) {
							if(hasPermission) unlocked.add(rd);
						} else {
							techLocked.put(rd, "Flint Powder");
							if(!locked.contains(rd)){
								locked.add(rd);
							}
						}
					} else {
						if(hasPermission){
							unlocked.add(rd);
						}
					}
				}
			}
		} else {
			unlocked.addAll(dataList);
		}
		
		// The null entry makes index 0 the Clear Recipe button.
		joinedList.add(null);
		joinedList.addAll(unlocked);
		joinedList.addAll(locked);
		
		// Maps an absolute list index to its recipe as pages render, for the click handler. Locked
		// entries return before being stored, so clicking them does nothing.
		HashMap<Integer, RecipeData> stacks = new HashMap<Integer, RecipeData>();

		class leaderScroller extends TUInterfaceScrolling {

			public leaderScroller(String name, int rows) {
				super(name, rows);
			}

			public ItemStack defineScrolling(int i) {
				if (joinedList.size() > i) {
					RecipeData recipe = joinedList.get(i);
					
					if(recipe == null){
						stacks.put(i, recipe);
						return TUItems.setModelData(TUItems.createItem(Material.BARRIER, MineItems.redBold()+"Clear Recipe"), 9522);
					}
					
					ItemStack stack = recipe.getResult().clone();
		
					// A locked entry is shown as black concrete. Heads are renamed from their item
					// name or display name, depending on version. Named non-heads keep their name,
					// and unnamed ones take the material name.
					if (locked.contains(recipe)) {
						boolean isHead = stack.getType().equals(Material.PLAYER_HEAD);
						stack.setType(Material.BLACK_CONCRETE);
						if (isHead) {
							if(MineMain.version.getInternalID() > 1){
								if(stack.getItemMeta().hasItemName()){
									stack = TUItems.createItem(Material.BLACK_CONCRETE,
											MineItems.goldBold()+recipe.getResult().getItemMeta().getItemName());	
								}
							} else {
								if(stack.getItemMeta().hasDisplayName()){
									stack = TUItems.createItem(Material.BLACK_CONCRETE,
											MineItems.goldBold()+recipe.getResult().getItemMeta().getDisplayName());	
								}
							}
							
						} else {
							if(!stack.getItemMeta().hasDisplayName()){
								stack = TUItems.createItem(Material.BLACK_CONCRETE,
										MineItems.goldBold()+recipe.getResult().getType().toString());	
							}
						}
						
						if(permLocked.containsKey(recipe) || techLocked.containsKey(recipe)){
							TUItems.addLore(stack, " ");
						}
						if(permLocked.containsKey(recipe)){
							TUItems.addLore(stack, ChatColor.RED+"\u274C "+MineMain.permissionMask+" ("+MineUtil.getPermissionMask(permLocked.get(recipe))+")");
						}
						if(techLocked.containsKey(recipe)){
							TUItems.addLore(stack, ChatColor.RED+"\u274C Technology Locked"+" ("+techLocked.get(recipe)+")");
						}
						
						return stack;
					}
					
					// Lists the totalled ingredients. A water bucket whose display name contains
					// "LIQUID" is read as colon-separated parts, so "LIQUID:Oil:250" becomes " -
					// Oil x250".
					HashMap<ItemStack, Integer> ings = from.getTotaledStacks(from.getCraftingIngredients(recipe.getRecipe()));
					ArrayList<String> newLore = new ArrayList<>();
					newLore.add(" ");
					newLore.add(MineItems.whiteBold()+"Crafting Requirements");
					for (ItemStack ing : ings.keySet()) {
						if (ing.getType().equals(Material.WATER_BUCKET)) {
							if(ing.getItemMeta().hasDisplayName() && ing.getItemMeta().getDisplayName().contains("LIQUID")){
								String nameSTR = ChatColor.stripColor(ing.getItemMeta().getDisplayName());
								String liqType = nameSTR.split(":")[1];
								String amount = nameSTR.split(":")[2];
								newLore.add(ChatColor.WHITE + " - " + liqType+" x"+amount);	
								continue;
							}	
						}
						newLore.add(ChatColor.WHITE + " - " + Device.getMissingName(ing)+" x"+ings.get(ing));
					}
					TUItems.addLore(stack, newLore);
					stacks.put(i, recipe);
					return stack;
				}
				return null;
			}

			public void scrollingActionClick(Player player, ItemStack item, InventoryClickEvent event) {
				// Rebuilds the absolute index as page * 45 + slot, so page 1 slot 3 gives 48.
				// containsKey is used instead of a null check because the Clear Recipe entry is
				// stored with a null value.
				int selected = (this.getPage() * 45) + event.getSlot();
				if (stacks.containsKey(selected)) {
					RecipeData rd = stacks.get(selected);
					if (from instanceof BasicAssembler) {
						BasicAssembler basic = (BasicAssembler) from;
						if(rd == null){
							basic.recipeDataFileName = null;
						} else {
							basic.recipeDataFileName = rd.getFileName();	
						}
						
						// The target is nulled first so the calls after it load the newly selected
						// recipe.
						basic.cachedTarget = null;
						basic.resetCraftingCache();
						basic.iconCleanup();
						basic.updateLastIngredients();
						basic.updateUI();
						
						player.getPlayer().openInventory(basic.getInventory());
					}
					if (from instanceof AdvancedAssembler) {
						AdvancedAssembler advanced = (AdvancedAssembler) from;
						if(rd == null){
							advanced.recipeDataFileName = null;
						} else {
							advanced.recipeDataFileName = rd.getFileName();	
						}
						
						advanced.cachedTarget = null;
						advanced.resetCraftingCache();
						advanced.updateUI();
						advanced.iconCleanup();
						player.getPlayer().openInventory(advanced.getInventory());
					}
					player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
				}
			}
		}

		leaderScroller face = new leaderScroller(ChatColor.GOLD+""+ChatColor.BOLD+"Recipe Selector", 6);

		face.addComponent(MineUtil.createInfoComponent( 53, 
				"You can select any recipe for an item you have unlocked otherwise if it's not unlocked it will appear as black concrete."));
		// Slots 47, 49, 51 and 53 are skipped on the bottom row because they hold the left,
		// return, right and info components.
		for (int i = 45; i <= 53; i++) {
			if (i == 47 || i == 51 || i == 49 || i == 53) {
				continue;
			}
			face.addComponent(new TUIComponent(i, pane));
		}

		ArrayList<Integer> scrollingSlots = new ArrayList<Integer>();
		// Slots 0-44 scroll, which gives the 45 entries per page that the click handler assumes.
		for (int j = 0; j <= 44; j++) {
			scrollingSlots.add(j);
		}
		face.setScrollingSlots(scrollingSlots);

		class leftScroll extends TUIComponent {

			public leftScroll(int slot, ItemStack linkStack) {
				super(slot, linkStack);
			}

			/**
			 * Clicking only plays a sound here, and the component is also passed to setLeftComp
			 * below.
			 */
			public void onLeftClick(Player player) {
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
			}
		}
		leftScroll leftScroller = new leftScroll(47, MineUtil.getLeftScollingStack());

		class rightScroll extends TUIComponent {

			public rightScroll(int slot, ItemStack linkStack) {
				super(slot, linkStack);
			}

			public void onLeftClick(Player player) {
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
			}
		}

		rightScroll rightScroller = new rightScroll(51, MineUtil.getRightScrollingStack());

		class returnButton extends TUIComponent {

			public returnButton(int slot, ItemStack linkStack) {
				super(slot, linkStack);
			}

			public void onLeftClick(Player player) {
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
				// With no source device the click only plays the sound.
				if (from != null) {
					player.openInventory(from.getInventory());
				}
			}
		}

		returnButton returnButt = new returnButton(49, MainMenu.createReturnArrow());
		face.addComponent(returnButt);
		face.addComponent(leftScroller);
		face.addComponent(rightScroller);
		face.setLeftComp(leftScroller);
		face.setRightComp(rightScroller);
		face.updateScrolling();
		face.openInterface(player);
	}

	private static String classSpacedNamed = "Basic Assembler";
	
	/**
	 * Registers the class and its item stack under the spaced name. It then builds a default
	 * Crafting Table recipe only when none exists for the device stack: smooth stone on the top
	 * and bottom rows and copper, iron block, copper across the middle.
	 */
	public static void addDevice() {

		MinetorioListener.deviceClasses.put(classSpacedNamed, BasicAssembler.class);
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.MANUFACTORING,
				new BasicAssembler(null).getDeviceStack(), false);

		ItemStack stack = new BasicAssembler(null).getDeviceStack();
		RecipeData data = RecipeData.getRecipeData(stack);
		if (data == null) {
			data = new RecipeData();

			ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);

			recipe.shape("SSS", "CAC", "SSS");
			recipe.setIngredient('C', Material.COPPER_INGOT);
			recipe.setIngredient('A', Material.IRON_BLOCK);
			recipe.setIngredient('S', Material.SMOOTH_STONE);

			data.setRecipe(recipe);
			data.setCraftingDevice("Crafting Table");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
	}
	
	/**
	 * Expands each totalled key into one stack of its total, so a copper key mapped to 6 gives one
	 * stack of 6. An empty list is returned when the map is null.
	 */
	public ArrayList<ItemStack> getLastIngredients(){
		ArrayList<ItemStack> stacks = new ArrayList<>();
		if(lastIngredients != null){
			for(ItemStack ing : new ArrayList<>(lastIngredients.keySet())){
				ItemStack newStack = ing.clone();
				newStack.setAmount(lastIngredients.get(ing));
				stacks.add(newStack);
			}
			return stacks;
		} else {
			return stacks;
		}
	}
	/**
	 * Runs the same recipe scan as produceCraft without checking the inventory. The loop does not
	 * break, so lastIngredients ends with the totals of the last recipe that has ingredients.
	 */
	public void updateLastIngredients(){
		ItemStack targetCraft = getTargetCraft(TUMaths.isPlayerNearby(getLocation(), 16));
		ArrayList<ItemStack> ings = new ArrayList<>();

		failReason = "No Recipe Available";
		ArrayList<Recipe> recipes = getRecipesFor(targetCraft);
		boolean oneRecipe = recipes.size() == 1;
		for (Recipe recipe : recipes) {
			failReason = "Missing Ingredients";
			if (!oneRecipe) {
				failReason = "Missing Ingredients - Multiple Recipes";
			}

			ings = getIngrediants(recipe);
			if (ings.size() == 0) {
				continue;
			} else {
				updateCraftingMaterialChoices(ings);
			}
			
			if(lastIngredients != null){
				lastIngredients.clear();
			}
			HashMap<ItemStack, Integer> recipeTotalledStacks = getTotaledStacks(ings);
			lastIngredients = recipeTotalledStacks;
		}
	}

	/**
	 * Clicking the info item in slot 4 subtracts each similar input stack from the needed stacks
	 * and drops any that are fully covered. For example, needing 6 copper with 4 stored leaves 2.
	 * The rest becomes the player's grocery list for the freshly reloaded target.
	 */
	public void onUIClick(InventoryClickEvent event){
		if(event.getSlot() == 4){
			updateLastIngredients();
			ArrayList<ItemStack> needed = new ArrayList<>(getLastIngredients());
			if(needed.size() > 0){
				PlayerData pd = PlayerData.getPlayerData(event.getWhoClicked().getUniqueId().toString());
				for(ItemStack stack : getInputItems()){
					for(ItemStack need: needed){
						if(need.isSimilar(stack)){
							need.setAmount(need.getAmount()-stack.getAmount());
						}
					}
				}
				for(ItemStack need: new ArrayList<>(needed)){
					if(need.getAmount() <= 0){
						needed.remove(need);
					}
				}
				pd.setGroceryList(needed, getTargetCraft(true), "Basic Assembler");
			}
			Player player = (Player) event.getWhoClicked();
			// The page sound plays on every slot 4 click, even when nothing is missing.
			player.playSound(player, Sound.ITEM_BOOK_PAGE_TURN, 0.5f,1f);
		}
	}
}
