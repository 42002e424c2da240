/*
 * Keeps the plugin's custom shaped recipes, each wrapped in a RecipeData entry from
 * RecipeData.getALLRecipeData(), and answers lookups over them by result item or by crafting
 * station name. openRecipeViewer builds a six-row paged inventory screen on leaderScroller:
 * getViewerRecipes supplies the result items for its scrolling list, and operators in edit mode
 * can lay out a 3x3 grid, confirm it into the selected entry, cycle its crafting station or delete
 * it. Each player's page, device filter and locked-recipe toggle live in static UUID-keyed maps,
 * so they survive the screen being rebuilt, which most buttons do by calling openRecipeViewer
 * again. addDefaultDeviceRecipes first purges entries with a missing or clashing ID and then
 * creates each default recipe whose entry is absent, leaving existing entries as they are.
 * getRecipeName derives a numbered, file-name-friendly key for an entry.
 */
package com.MT.xxxtrigger50xxx.Recipes;

import com.MT.triggersUtility.TUInterface.TUIComponent;
import com.MT.triggersUtility.TUItems;
import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.Devices.BatteryMonitor;
import com.MT.xxxtrigger50xxx.Devices.Defense.AdvancedBowTurret;
import com.MT.xxxtrigger50xxx.Devices.Defense.BiterDetector;
import com.MT.xxxtrigger50xxx.Devices.Defense.BowTurret;
import com.MT.xxxtrigger50xxx.Devices.Defense.FloodLight;
import com.MT.xxxtrigger50xxx.Devices.Defense.LaserTurret;
import com.MT.xxxtrigger50xxx.Devices.Defense.MineLayer;
import com.MT.xxxtrigger50xxx.Devices.Generators.CombustionGenerator;
import com.MT.xxxtrigger50xxx.Devices.Generators.CrankGenerator;
import com.MT.xxxtrigger50xxx.Devices.Generators.LightningGenerator;
import com.MT.xxxtrigger50xxx.Devices.Generators.MoonlightPanel;
import com.MT.xxxtrigger50xxx.Devices.Generators.PetroleumEngine;
import com.MT.xxxtrigger50xxx.Devices.Generators.SolarPanel;
import com.MT.xxxtrigger50xxx.Devices.Generators.SteamEngine;
import com.MT.xxxtrigger50xxx.Devices.Liquids.BarrelPump;
import com.MT.xxxtrigger50xxx.Devices.Liquids.Boiler;
import com.MT.xxxtrigger50xxx.Devices.Liquids.Pump;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.AutoTimer;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.Crusher;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.Incinerator;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.Infuser;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.OilRefinery;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.Sifter;
import com.MT.xxxtrigger50xxx.Devices.Mover;
import com.MT.xxxtrigger50xxx.Devices.OverDriver;
import com.MT.xxxtrigger50xxx.Devices.PowerPylon;
import com.MT.xxxtrigger50xxx.Devices.PowerPylonMk2;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoBreaker;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoBreeder;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoButcher;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoCollector;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoHarvester;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoLogger;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoMilker;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoMiner;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoPlanter;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoPlucker;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoShearer;
import com.MT.xxxtrigger50xxx.Devices.Producers.Blueprinter;
import com.MT.xxxtrigger50xxx.Devices.Producers.DeepDrill;
import com.MT.xxxtrigger50xxx.Devices.Producers.ElectricFurnace;
import com.MT.xxxtrigger50xxx.Devices.Transport.Elevator;
import com.MT.xxxtrigger50xxx.Devices.Transport.HumanTeleporter;
import com.MT.xxxtrigger50xxx.Devices.Transport.ItemTeleporter;
import com.MT.xxxtrigger50xxx.Devices.Transport.Locomotive;
import com.MT.xxxtrigger50xxx.Devices.Transport.ProviderChest;
import com.MT.xxxtrigger50xxx.Devices.Transport.RequesterChest;
import com.MT.xxxtrigger50xxx.Devices.Transport.Roboport;
import com.MT.xxxtrigger50xxx.Devices.Transport.TrainStation;
import com.MT.xxxtrigger50xxx.Devices.Utility.ProductionMonitor;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.Guide.MainMenu;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineMain;
import com.MT.xxxtrigger50xxx.MineUtil;
import com.MT.xxxtrigger50xxx.PlayerData;
import com.MT.xxxtrigger50xxx.Technology.TechTree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;

/**
 * Every member is static, so the lists and per-player maps below are shared by all players on the
 * server and by every open viewer.
 */
public class MineRecipes
{
	/**
	 * Extra stacks appended after all recipe results in getViewerRecipes, so they always land at
	 * the end of the viewer list whatever the filter, lock setting or free mode.
	 */
	static ArrayList<ItemStack> tempItems = new ArrayList<>();
	
	/**
	 * Returns one ShapedRecipe per RecipeData entry, in the order getALLRecipeData gives them.
	 * Entries whose crafting device is null, which the viewer treats as disabled, are included as
	 * well.
	 */
	public static ArrayList<ShapedRecipe> getRecipes()
	{
		ArrayList<ShapedRecipe> recipes = new ArrayList<>();
		
		//all recipes
		for (RecipeData data : RecipeData.getALLRecipeData()) recipes.add(data.getRecipe());
		
		return recipes;
	}
	
	/**
	 * Matches with ItemStack.isSimilar, which compares type and meta but not amount, so a target
	 * of one Copper Cable also finds the recipe that yields two. Every matching recipe is
	 * returned, not just the first; an empty list means no entry produces the item.
	 */
	public static ArrayList<ShapedRecipe> getRecipes(ItemStack resultTarget)
	{
		ArrayList<ShapedRecipe> recipes = new ArrayList<>();
		
		for (RecipeData data : RecipeData.getALLRecipeData())
		{
			//found a match
			if (data.getResult().isSimilar(resultTarget)) recipes.add(data.getRecipe());
		}
		
		return recipes;
	}
	
	//returns all recipes crafted at this table/assembler
	public static ArrayList<ShapedRecipe> getRecipes(String craftingStation)
	{
		// The station name must equal the stored device string exactly, e.g. "Basic Assembler"; a
		// "Filter:" prefix is not stripped here, and entries with a null device never match.
		ArrayList<ShapedRecipe> recipes = new ArrayList<>();
		
		for (RecipeData data : RecipeData.getALLRecipeData())
		{
			//found a match
			if (data.getCraftingDevice() != null && data.getCraftingDevice().equals(craftingStation)) recipes.add(data.getRecipe());
		}
		
		return recipes;
	}
	
	//returns the data of all recipes crafted at this table/assembler
	public static ArrayList<RecipeData> getRecipeData(String craftingStation)
	{
		// Same station filter as getRecipes(String), but it keeps the RecipeData entries
		// themselves, so callers can read or change the device, ID or premium flag instead of only
		// the recipe.
		ArrayList<RecipeData> recipes = new ArrayList<>();
		
		for (RecipeData data : RecipeData.getALLRecipeData())
		{
			//found a match
			if (data.getCraftingDevice() != null && data.getCraftingDevice().equals(craftingStation)) recipes.add(data);
		}
		
		return recipes;
	}
	
	/**
	 * Linear scan returning the first entry whose result isSimilar to the target, ignoring stack
	 * size, or null when none matches. Several entries can share one result (the three Solid Fuel
	 * recipes, the two gunpowder recipes), and this returns only the earliest in list order, which
	 * is why addDefaultDeviceRecipes looks some recipes up by ID.
	 */
	public static RecipeData getRecipeData(ItemStack resultTarget)
	{
		for (RecipeData data : RecipeData.getALLRecipeData())
		{
			//found a match
			if (data.getResult().isSimilar(resultTarget)) return data;
		}
		
		return null;
	}
	
	/**
	 * Calls removeRecipeData on each entry of getALLRecipeData; the per-player pages, filters and
	 * tempItems in this class are left untouched.
	 */
	public static void wipeRecipeData()
	{
		for (RecipeData data : RecipeData.getALLRecipeData()) data.removeRecipeData();
	}
	
	//the items shown to the player
	public static ArrayList<ItemStack> getViewerRecipes(PlayerData pd, String requireStation, boolean canEdit, ItemStack forcedStack, boolean showLocked, boolean adminView)
	{
		// The list is built in a fixed order: the New Craft button (editors only), then
		// forcedStack, then the filtered recipe results, then tempItems. requireStation may arrive
		// with a "Filter:" prefix, and "None" means no station filter; adminView keeps entries
		// whose device is null, which are otherwise hidden; showLocked skips the tech check
		// entirely.
		ArrayList<ItemStack> stacks = new ArrayList<>();
		
		// Being added first, the lime concrete New Craft button always sits at the very start of
		// the scrolling list for players who can edit.
		if (canEdit) stacks.add(TUItems.createItem(Material.LIME_CONCRETE, ChatColor.GOLD + "" + ChatColor.WHITE + "New Craft", TUItems.basicLore(ChatColor.WHITE + "Drop an item on this one to add it.")));
		
		// Stored filters carry a "Filter:" prefix (see filterComp), so "Filter:Basic Assembler"
		// becomes "Basic Assembler" and "Filter:None" becomes "None" before any comparison with
		// crafting devices.
		requireStation = requireStation.replace("Filter:", "");
		
		// The forced entry and, in the free build, every premium entry are taken out of this list
		// before the main loop walks it.
		ArrayList<RecipeData> allData = RecipeData.getALLRecipeData();
		
		// forcedStack is matched with equals, so the amount must agree as well as type and meta,
		// unlike the isSimilar lookups above. With no match rd stays null, yet the forced stack is
		// still added to the list.
		if (forcedStack != null)
		{
			//show the forced item first
			RecipeData rd = null;
			for (RecipeData data : allData)
			{
				if (data.getRecipe().getResult().equals(forcedStack))
				{
					rd = data;
					break;
				}
			}
			
			// Taking the matching entry out keeps the forced result from appearing a second time
			// further down; it shows once, right after the New Craft button.
			allData.remove(rd);
			stacks.add(forcedStack);
		}
		
		//remove all premiums?
		if (MineMain.isFree)
		{
			// Walks a copy because allData is changed inside the loop; removing from the list a
			// for-each is iterating would throw ConcurrentModificationException. The free build
			// therefore never lists premium recipes, not even to operators.
			for (RecipeData data : new ArrayList<>(allData))
			{
				if (data.isPremiumRecipe()) allData.remove(data);
			}
		}
		
		// Each remaining entry is either skipped or contributes its result once. With a station
		// filter only entries whose device equals it survive; with "None" every entry does. Unless
		// locked recipes are shown, the player must also own the tech that the result's name maps
		// to.
		for (RecipeData data : allData)
		{
			// adminView is passed true for operators and for players holding a permission whose
			// name equals the filter string; everyone else never sees entries whose device is
			// null.
			if (!adminView)
			{
				//dont show disabled recipes
				if (data.getCraftingDevice() == null) continue;
			}
			
			// The two branches differ only in the station comparison; the tech gate inside each is
			// the same.
			if (!requireStation.equals("None"))
			{
				//found a match
				if (data.getCraftingDevice() != null && requireStation.equals(data.getCraftingDevice()))
				{
					//remove locked techs?
					if (!showLocked)
					{
						// Colour codes are stripped before the lookup, so a coloured display name
						// is looked up by its plain text.
						String neededTech = null;
						
						if (data.getRecipe().getResult().getItemMeta().hasDisplayName()) neededTech = TechTree.getNeededTech(ChatColor.stripColor(data.getRecipe().getResult().getItemMeta().getDisplayName()));
						
						// Fallback for player-head results: when the display name gave no tech,
						// the item name is tried instead, but only when MineMain.version reports
						// an internal ID above 1.
						if (neededTech == null && data.getRecipe().getResult().getType().equals(Material.PLAYER_HEAD) && MineMain.version.getInternalID() > 1) neededTech = TechTree.getNeededTech(ChatColor.stripColor(data.getRecipe().getResult().getItemMeta().getItemName()));
						
						// The result is listed only when hasTech returns true for the name found,
						// which is still null when neither name mapped to a tech.
						if (pd.hasTech(neededTech)) stacks.add(data.getRecipe().getResult());
					}
					else stacks.add(data.getRecipe().getResult());
				}
			}
			else
			{
				//remove locked techs?
				if (!showLocked)
				{
					// Same tech gate as the filtered branch: display name first, the item name as
					// the player-head fallback, then pd.hasTech decides.
					String neededTech = null;
					
					if (data.getRecipe().getResult().getItemMeta().hasDisplayName()) neededTech = TechTree.getNeededTech(ChatColor.stripColor(data.getRecipe().getResult().getItemMeta().getDisplayName()));
					
					if (neededTech == null && data.getRecipe().getResult().getType().equals(Material.PLAYER_HEAD) && MineMain.version.getInternalID() > 1) neededTech = TechTree.getNeededTech(ChatColor.stripColor(data.getRecipe().getResult().getItemMeta().getItemName()));
					
					if (pd.hasTech(neededTech)) stacks.add(data.getRecipe().getResult());
				}
				else stacks.add(data.getRecipe().getResult());
			}
			
		}
		
		// tempItems go last and pass no filter, lock or free-mode check.
		stacks.addAll(tempItems);
		
		return stacks;
	}
	
	//stop the page resetting
	private static HashMap<UUID, Integer> recipePage = new HashMap<>();
	/**
	 * Last device filter chosen per player, stored with its prefix such as "Filter:Advanced
	 * Assembler", or as plain "None"; openRecipeViewer reads it back when it is called with
	 * "Last". recipePage above likewise keeps the last page per player.
	 */
	private static HashMap<UUID, String> recipeFilter = new HashMap<>();
	/**
	 * Presence of a key is the flag: a player in this map sees locked recipes, and filterComp's
	 * right click adds or removes the entry. The Boolean value itself is never read, only
	 * containsKey.
	 */
	private static HashMap<UUID, Boolean> showLocked = new HashMap<>();
	
	//main recipe viewer
	public static void openRecipeViewer(Player player, String filter, String from, ItemStack forcedStack, boolean inEditMode)
	{
		// filter may be a station name, a "Filter:" prefixed name, "None" or "Last"; from names
		// the menu the return button goes back to and may be null; forcedStack is shown first;
		// inEditMode decides whether grid clicks open ingredients or start an edit. Each call
		// builds a new leaderScroller from scratch, so buttons that change state simply call this
		// method again.
		MainMenu.lastMenu.put(player.getUniqueId(), "Recipes");
		
		//only admins can edit
		final boolean canEdit;
		
		// Editing rights come only from operator status. The inner component classes below capture
		// this value, which is why it has to be final.
		if (player.isOp()) canEdit = true;
		else canEdit = false;
		
		// "Last" resolves to the stored filter, or to "None" for a player who has never picked
		// one; the stored value keeps its "Filter:" prefix, which getViewerRecipes strips.
		if (filter.equals("Last"))
		{
			if (!recipeFilter.containsKey(player.getUniqueId())) filter = "None";
			else filter = recipeFilter.get(player.getUniqueId());
		}
		
		//for inner class
		final String aFilter = filter;
		
		ItemStack oPane = MainMenu.createGoldPane();
		ItemStack wPane = MainMenu.createWhitePane();
		
		// Read once per build; the right-click toggle changes showLocked and then reopens the
		// screen, so this value matches the map for the lifetime of one screen.
		boolean lockedVisible = showLocked.containsKey(player.getUniqueId());
		
		PlayerData pd = PlayerData.getPlayerData(player.getUniqueId().toString());
		
		// adminView is true for operators or for players with a permission named exactly like the
		// current filter string, e.g. "Filter:Crafting Table".
		ArrayList<ItemStack> deviceStacks = getViewerRecipes(pd, aFilter, canEdit, forcedStack, lockedVisible, player.isOp() || player.hasPermission(aFilter));
		
		// exemptSlots collects the nine grid slots further down; it is handed to face only when an
		// editor clicks the grid, which is what lets items be placed into those cells.
		final ArrayList<Integer> exemptSlots = new ArrayList<>();
		// recipeComps holds the nine grid components in column order (10, 19, 28, 11, 20, 29, 12,
		// 21, 30); the confirm button and the scroll arrows rely on that order and on the list
		// being filled before any click.
		final ArrayList<TUIComponent> recipeComps = new ArrayList<>();
		
		//need the machines and other info
		leaderScroller face = new leaderScroller(ChatColor.GOLD + "" + ChatColor.BOLD + "Minetorio Recipes", 6, forcedStack, deviceStacks, recipeComps, canEdit, oPane, filter, from, inEditMode);
		// The viewer is built with the list, the grid components and the edit state; the buttons
		// below read its selected and selectedData fields. The tag holds "Filter:" plus the filter
		// as given, so a stored "Filter:Basic Assembler" yields "Filter:Filter:Basic Assembler";
		// filterComp's replace removes every occurrence, so both forms read back as "Basic
		// Assembler".
		face.addTag("Filter:" + filter);
		
		//border panes
		for (int i = 0; i < 9; i++) face.addComponent(new TUIComponent(i, oPane));
		// A six-row inventory has slots 0 to 53, nine per row. These four loops frame the upper
		// five rows in gold: row 0 (0-8), the left column 0, 9, 18, 27, the right column 17, 26,
		// 35, 44 and row 4 (36-44).
		for (int i = 0; i < 36; i += 9) face.addComponent(new TUIComponent(i, oPane));
		for (int i = 17; i < 45; i += 9) face.addComponent(new TUIComponent(i, oPane));
		for (int i = 36; i < 45; i++) face.addComponent(new TUIComponent(i, oPane));
		
		// Bottom row 45-53 is white except 48, 49 and 50, which are left for the left arrow, the
		// filter button and the right arrow added later.
		for (int i = 45; i <= 53; i++)
		{
			if (i != 48 && i != 49 && i != 50) face.addComponent(new TUIComponent(i, wPane));
		}
		
		//divider between the crafting grid and the recipe list
		face.addComponent(new TUIComponent(13, wPane));
		// Slots 13, 22 and 31 form the white column that separates the grid (columns 1-3) from the
		// scrolling list (columns 5-7).
		face.addComponent(new TUIComponent(22, wPane));
		face.addComponent(new TUIComponent(31, wPane));
		
		// Slot 2 button that writes the grid into the selected entry. It stays an inert gold pane
		// and acts only once a grid click in edit mode has turned it into lime concrete.
		class confirmRecipeComp extends TUIComponent
		{
			public confirmRecipeComp(int slot, ItemStack linkStack)
			{
				super(slot, linkStack);
			}
			
			@Override
			public void onLeftClick(Player player)
			{
				// Besides operator rights it needs a selected entry and the armed lime concrete,
				// so a click on the plain pane does nothing.
				if (!canEdit) return;
				
				//only once an ingredient was changed
				if (face.selectedData == null || !getLinkedStack().getType().equals(Material.LIME_CONCRETE)) return;
				
				player.playSound(player.getLocation(), Sound.BLOCK_BEACON_ACTIVATE, 0.5f, 1f);
				
				//read the placed ingredients, the grid components are stored column by column
				char[][] shape = new char[3][3];
				// Each filled cell gets its own letter, 'A' plus its index, so even identical
				// items get separate keys and each becomes an ExactChoice of the very stack placed
				// there; empty cells become spaces, so the shape is always three rows of three
				// characters.
				ItemStack[] ingredients = new ItemStack[recipeComps.size()];
				for (int i = 0; i < recipeComps.size(); i++)
				{
					// Index i follows recipeComps' column order: column i / 3, row i % 3. E.g. i =
					// 5 reads slot 10 + 1 + 2 * 9 = 29 and writes 'F' to shape[2][1], the
					// bottom-middle cell.
					ItemStack ingredient = face.getInv().getItem(10 + i / 3 + (i % 3) * 9);
					
					if (TUItems.isValid(ingredient))
					{
						shape[i % 3][i / 3] = (char) ('A' + i);
						// The clone keeps the ingredient separate from the stack that stays in the
						// inventory slot, amount included.
						ingredients[i] = ingredient.clone();
					}
					else shape[i % 3][i / 3] = ' ';
				}
				
				// The key is the selected entry's own recipe key. The result is face.selected, the
				// item currently picked in the list.
				ShapedRecipe recipe = new ShapedRecipe(face.selectedData.getRecipeNameSpacedKey(), face.selected);
				// Each char row becomes one row string; e.g. a top row with only its left and
				// right cells filled gives "A G", since cells 0 and 6 sit in row 0.
				recipe.shape(new String(shape[0]), new String(shape[1]), new String(shape[2]));
				for (int i = 0; i < ingredients.length; i++)
				{
					// Letters of empty cells never appear in the shape, so only filled cells are
					// bound to an ingredient.
					if (ingredients[i] != null) recipe.setIngredient((char) ('A' + i), new RecipeChoice.ExactChoice(ingredients[i]));
				}
				
				// The new recipe is stored on the selected entry; its crafting device is not
				// touched here.
				face.selectedData.setRecipe(recipe);
				
				//lock the confirm button again
				setLinkedStack(oPane);
				// createItemStack redraws the slot with the gold pane, so further clicks return
				// early until another grid click arms the button again.
				createItemStack();
			}
		}
		
		face.addComponent(new confirmRecipeComp(2, oPane));
		
		// Slot 38 button showing where the selected recipe is crafted. Left click changes the
		// station and needs edit mode; right click deletes the entry and needs only operator
		// rights and a selection.
		class craftedATComp extends TUIComponent
		{
			public craftedATComp(int slot, ItemStack linkStack)
			{
				super(slot, linkStack);
			}
			
			@Override
			public void onLeftClick(Player player)
			{
				if (canEdit && inEditMode && face.selectedData != null)
				{
					player.playSound(player.getLocation(), Sound.ITEM_BOOK_PUT, 0.5f, 1f);
					
					//cycle the crafting stations available
					String craftingDevice = face.selectedData.getCraftingDevice();
					
					//the vanilla recipe is removed afterwards
					boolean wasTableCrafted = false;
					// Remembered before the device changes, so the crafting-table registration can
					// be dropped once the entry moves on to an assembler.
					if (craftingDevice != null && craftingDevice.equals("Crafting Table")) wasTableCrafted = true;
					
					//nothing yet, first one to show up
					if (craftingDevice == null)
					{
						// Leaving Nowhere always lands on the crafting table, the only station
						// that gets the vanilla registration here.
						craftingDevice = "Crafting Table";
						//elevate to vanilla recipe
						face.selectedData.registerMCCraftingRecipe();
					}
					else
					{
						// Cycle: Crafting Table to Basic Assembler to Advanced Assembler to null
						// (shown as Nowhere). A device string outside those three matches no case
						// and stays as it is.
						switch (craftingDevice)
						{
							case "Crafting Table":
								craftingDevice = "Basic Assembler";
								break;
							case "Basic Assembler":
								craftingDevice = "Advanced Assembler";
								break;
							case "Advanced Assembler":
								craftingDevice = null;
								break;
						}
					}
					
					// Stored before the redraw so getCraftedAtStack shows the new station; e.g. a
					// Basic Assembler entry becomes Advanced Assembler and the button turns into a
					// smithing table.
					face.selectedData.setCraftingDevice(craftingDevice);
					
					// Any step that ends on the crafting table registers the vanilla recipe at
					// this point.
					if (craftingDevice != null && craftingDevice.equals("Crafting Table")) face.selectedData.registerMCCraftingRecipe();
					
					setLinkedStack(getCraftedAtStack(face.selectedData, canEdit));
					createItemStack();
					
					//undo vanilla recipe
					if (wasTableCrafted)
					{
						// Runs last, after the device changed, so a Crafting Table entry that
						// moved on to Basic Assembler loses its vanilla recipe.
						face.selectedData.removeMCCraftingRecipe();
					}
				}
			}
			
			@Override
			public void onRightClick(Player player)
			{
				// Right click needs no edit mode, only operator rights and a selection.
				if (!canEdit || face.selectedData == null) return;
				
				//delete the recipe
				face.selectedData.removeRecipeData();
				
				// After the entry is removed the screen is rebuilt with the same filter, origin
				// and forced stack.
				player.playSound(player.getLocation(), Sound.BLOCK_LAVA_EXTINGUISH, 0.5f, 1f);
				
				//refresh the viewer
				openRecipeViewer(player, aFilter, from, forcedStack, inEditMode);
			}
		}
		
		// With no selection getCraftedAtStack returns a gold pane, matching the surrounding
		// border.
		face.addComponent(new craftedATComp(38, getCraftedAtStack(face.selectedData, canEdit)));
		
		// The mode toggle in slot 4 exists only for operators; it shows a book in View Mode and a
		// writable book in Edit Mode.
		if (player.isOp())
		{
			String mode = "View Mode";
			
			Material mat = Material.BOOK;
			
			if (inEditMode)
			{
				mode = "Edit Mode";
				mat = Material.WRITABLE_BOOK;
			}
			
			ItemStack editComp = TUItems.createItem(mat, MineItems.goldBold() + mode, TUItems.basicLore(MineUtil.colon(" Click", "Toggle Mode"), MineItems.whiteBold() + " Only visible to admins", " "));
			TUItems.addLore(editComp, MineUtil.wrapText("While in edit mode you can change recipes. Otherwise this becomes a simple recipe viewer.", 45, ChatColor.GRAY, 1));
			
			class editModeComp extends TUIComponent
			{
				public editModeComp(int slot, ItemStack linkStack)
				{
					super(slot, linkStack);
				}
				
				@Override
				public void onLeftClick(Player player)
				{
					// canEdit is already true whenever this button exists, since both depend on
					// operator status.
					if (!canEdit) return;
					
					// Reopens with the current selection as forcedStack, so the picked item stays
					// first in the list after the mode flips.
					player.playSound(player.getLocation(), Sound.BLOCK_BAMBOO_WOOD_BUTTON_CLICK_ON, 0.5f, 1f);
					
					//toggle edit mode
					openRecipeViewer(player, aFilter, from, face.selected, !inEditMode);
				}
			}
			
			face.addComponent(new editModeComp(4, editComp));
		}
		
		//center crafting grid
		for (int i = 10; i <= 12; i++)
		{
			// One class serves all nine grid cells; what a click does depends only on the mode,
			// not on which cell was clicked.
			class craftingIngComp extends TUIComponent
			{
				public craftingIngComp(int slot, ItemStack linkStack)
				{
					super(slot, linkStack);
				}
				
				@Override
				public void onLeftClick(Player player)
				{
					// In view mode, a click on an ingredient that is itself one of the listed
					// results reopens the viewer focused on it, so a player can walk down a recipe
					// tree. contains uses equals, so the stack must match a listed result exactly,
					// amount included; other ingredients only click.
					if (!inEditMode)
					{
						//clicked on an ingredient that has its own recipe
						if (deviceStacks.contains(getLinkedStack())) openRecipeViewer(player, aFilter, from, getLinkedStack(), inEditMode);
						
						player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 0.5f, 1f);
						
						return;
					}
					
					// Edit mode: the first click arms the confirm button; the sound tells whether
					// it was armed already.
					if (canEdit && inEditMode)
					{
						//the craft confirmation button
						TUIComponent confirmComp = face.getComponent(2);
						
						//different sound if already waiting for confirmation
						if (confirmComp.getLinkedStack().getType().equals(Material.LIME_CONCRETE)) player.playSound(player.getLocation(), Sound.BLOCK_BEACON_ACTIVATE, 0.5f, 1f);
						else player.playSound(player.getLocation(), Sound.BLOCK_BEACON_POWER_SELECT, 0.5f, 1f);
						
						//remove the barrier
						if (TUItems.isValid(face.getInv().getItem(20)) && face.getInv().getItem(20).getType().equals(Material.BARRIER))
						{
							// Slot 20 is the grid centre; a barrier there is replaced by air so
							// the cell can take an item.
							face.getComponent(20).setLinkedStack(new ItemStack(Material.AIR));
							face.getComponent(20).createItemStack();
						}
						
						//let the player place items in the grid
						face.setExempCancelSlots(exemptSlots);
						
						// Turning slot 2 into lime concrete is exactly what confirmRecipeComp
						// checks before it saves.
						confirmComp.setLinkedStack(TUItems.createItem(Material.LIME_CONCRETE, MineItems.goldBold() + "CONFIRM RECIPE", null));
						confirmComp.createItemStack();
					}
				}
			}
			
			// Every cell starts as air; the loop runs once per column, i = 10, 11, 12, adding that
			// column's top, middle and bottom cells.
			face.addComponent(new craftingIngComp(i, new ItemStack(Material.AIR)));
			face.addComponent(new craftingIngComp(i + 9, new ItemStack(Material.AIR)));
			face.addComponent(new craftingIngComp(i + 18, new ItemStack(Material.AIR)));
			
			// Added in the same column order as the components, so recipeComps index k is column k
			// / 3, row k % 3.
			recipeComps.add(face.getComponent(i));
			recipeComps.add(face.getComponent(i + 9));
			recipeComps.add(face.getComponent(i + 18));
			
			//exempt component slots
			exemptSlots.add(i);
			exemptSlots.add(i + 9);
			exemptSlots.add(i + 18);
		}
		
		//scrolling area
		ArrayList<Integer> scrollingSlots = new ArrayList<>();
		// The scrolling list fills the 3x3 block right of the divider: 14-16, 23-25 and 32-34.
		for (int i = 14; i <= 16; i++) scrollingSlots.add(i);
		for (int i = 14; i <= 16; i++) scrollingSlots.add(i + 9);
		for (int i = 14; i <= 16; i++) scrollingSlots.add(i + 18);
		
		face.setScrollingSlots(scrollingSlots);
		
		//show current filter
		String activeFilter = aFilter.replace("Filter:", "");
		
		// The icon mirrors the station: crafting table, a loom for Basic Assembler, a smithing
		// table for Advanced Assembler; "None" and any other value stay a barrier.
		Material filterMat = Material.BARRIER;
		if (activeFilter.equals("Crafting Table")) filterMat = Material.CRAFTING_TABLE;
		if (activeFilter.equals("Basic Assembler")) filterMat = Material.LOOM;
		if (activeFilter.equals("Advanced Assembler")) filterMat = Material.SMITHING_TABLE;
		
		ArrayList<String> filterLore = TUItems.basicLore(ChatColor.GOLD + " Filter Device: " + ChatColor.WHITE + activeFilter);
		filterLore.add(MineUtil.colon(" Left Click", "Cycle Device Filter"));
		filterLore.add(MineUtil.colon(" Right Click", "Toggle Unlocked/Locked"));
		
		// The lore states the current locked-recipe mode, so the right-click toggle gives visible
		// feedback.
		if (showLocked.containsKey(player.getUniqueId()))
		{
			filterLore.add(" ");
			filterLore.add(MineItems.whiteBold() + " Showing Locked Recipes");
		}
		else
		{
			filterLore.add(" ");
			filterLore.add(MineItems.whiteBold() + " Hiding Locked Recipes");
		}
		
		// Slot 49 button: left click cycles the device filter, right click toggles locked recipes;
		// both store the choice and rebuild the screen.
		class filterComp extends TUIComponent
		{
			public filterComp(int slot, ItemStack linkStack)
			{
				super(slot, linkStack);
			}
			
			@Override
			public void onLeftClick(Player player)
			{
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 0.5f, 1f);
				
				//cycle the crafting station filter
				String lastFilter = face.getTag("Filter:").replace("Filter:", "");
				// Cycle: None to Crafting Table to Basic Assembler to Advanced Assembler and back
				// to None. The new value is stored with its prefix; only the fallback "None", used
				// when lastFilter matches none of the four, has no prefix.
				String newFilter = "None";
				if (lastFilter.equals("None")) newFilter = "Filter:Crafting Table";
				if (lastFilter.equals("Crafting Table")) newFilter = "Filter:Basic Assembler";
				if (lastFilter.equals("Basic Assembler")) newFilter = "Filter:Advanced Assembler";
				if (lastFilter.equals("Advanced Assembler")) newFilter = "Filter:None";
				
				// Saved so a later call with "Last" restores this filter.
				recipeFilter.put(player.getUniqueId(), newFilter);
				
				openRecipeViewer(player, newFilter, from, forcedStack, inEditMode);
			}
			
			@Override
			public void onRightClick(Player player)
			{
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 0.5f, 1f);
				
				//toggle if showing locked recipes or not
				if (showLocked.containsKey(player.getUniqueId()))
				{
					showLocked.remove(player.getUniqueId());
				}
				else showLocked.put(player.getUniqueId(), true);
				
				openRecipeViewer(player, aFilter, from, forcedStack, inEditMode);
			}
		}
		
		face.addComponent(new filterComp(49, TUItems.setModelData(TUItems.createItem(filterMat, ChatColor.GOLD + "" + ChatColor.BOLD + "Filters", filterLore), 9520)));
		
		//left and right arrows
		class leftScroll extends TUIComponent
		{
			public leftScroll(int slot, ItemStack linkStack)
			{
				super(slot, linkStack);
			}
			
			@Override
			public void onLeftClick(Player player)
			{
				// Paging away empties the grid and resets the confirm (2) and crafted-at (38)
				// buttons to gold panes, so a half-finished edit cannot be confirmed against
				// another page.
				player.playSound(player.getLocation(), Sound.ITEM_BOOK_PAGE_TURN, 0.5f, 1f);
				//make sure to cancel all comps
				
				//disconnect all craft comps from the search window
				for (TUIComponent comp : recipeComps)
				{
					//clear stacks
					comp.setLinkedStack(new ItemStack(Material.AIR));
					comp.createItemStack();
				}
				
				//need to cancel comfirm and craft at
				face.getComponent(38).setLinkedStack(oPane);
				face.getComponent(38).createItemStack();
				face.getComponent(2).setLinkedStack(oPane);
				face.getComponent(2).createItemStack();
				
				// Clamped at zero, e.g. page 0 stays 0. The page is recorded in recipePage, which
				// the next build of the screen reads.
				int newPage = face.getPage() - 1;
				if (newPage < 0) newPage = 0;
				
				recipePage.put(player.getUniqueId(), newPage);
			}
		}
		
		class rightScroll extends TUIComponent
		{
			public rightScroll(int slot, ItemStack linkStack)
			{
				super(slot, linkStack);
			}
			
			@Override
			public void onLeftClick(Player player)
			{
				// Same clean-up as the left arrow: grid cleared and both edit buttons reset before
				// the page changes.
				player.playSound(player.getLocation(), Sound.ITEM_BOOK_PAGE_TURN, 0.5f, 1f);
				//make sure to cancel all comps
				
				//disconnect all craft comps from the search window
				for (TUIComponent comp : recipeComps)
				{
					//clear stacks
					comp.setLinkedStack(new ItemStack(Material.AIR));
					comp.createItemStack();
				}
				
				//need to cancel comfirm and craft at
				face.getComponent(38).setLinkedStack(oPane);
				face.getComponent(38).createItemStack();
				face.getComponent(2).setLinkedStack(oPane);
				face.getComponent(2).createItemStack();
				
				// No upper bound is applied here; the stored value is simply the page after the
				// current one.
				recipePage.put(player.getUniqueId(), face.getPage() + 1);
			}
		}
		
		leftScroll leftScroller = new leftScroll(48, MineUtil.getLeftScollingStack());
		rightScroll rightScroller = new rightScroll(50, MineUtil.getRightScrollingStack());
		
		face.addComponent(leftScroller);
		face.addComponent(rightScroller);
		
		// The arrows are registered with face as its paging buttons as well as being added as
		// components; afterwards a page stored by an earlier screen is restored.
		face.setLeftComp(leftScroller);
		face.setRightComp(rightScroller);
		
		//did we have a page before?
		if (recipePage.containsKey(player.getUniqueId())) face.setPage(recipePage.get(player.getUniqueId()));
		
		//return button
		if (from != null)
		{
			// Built only when from is set. Values other than "Main Menu" and "Item Menu" give a
			// button that only plays a click.
			class returnButton extends TUIComponent
			{
				public returnButton(int slot, ItemStack linkStack)
				{
					super(slot, linkStack);
				}
				
				@Override
				public void onLeftClick(Player player)
				{
					player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 0.5f, 1f);
					
					if (from.equals("Main Menu")) MainMenu.openGuideMenu(player, null);
					if (from.equals("Item Menu")) ItemMenu.openItemMenu(player);
				}
			}
			returnButton rButton = new returnButton(53, MainMenu.createReturnArrow());
			face.addComponent(rButton);
		}
		
		// Slot 45 got a white pane from the bottom-row loop; it is removed before the info
		// component goes there.
		face.removeComponent(45);
		
		// Operators get the long help text describing the edit workflow; everyone else only gets
		// the filter hint.
		if (player.isOp())
		{
			face.addComponent(MineUtil.createInfoComponent(45, "Use the filters to help find what your looking for! It's the barrier block between the two arrows! Click the green concrete with an item in your cursor to create a new craft. It will be added to the very end of the recipe list. You'll then need to select it and then click the barrier block named no recipe. Items with no recipes set will be removed on server shutdown. After you have set the recipe save it by clicking the concrete in slot 3. Now you can edit the recipe again and change its crafting location. You can also disable it here by setting it to nowhere."));
		}
		else face.addComponent(MineUtil.createInfoComponent(45, "Use the filters to help find what your looking for! It's the barrier block between the two arrows!"));
		
		//fill the scrolling area
		face.updateScrolling();
		
		//open the interface
		face.openInterface(player);
	}
	
	/**
	 * Builds the slot 38 icon: a gold pane when nothing is selected, otherwise a station icon
	 * (crafting table, loom, smithing table, or a barrier for a null or unknown device) titled
	 * "Crafted At >> " plus the device or "Nowhere". Click hints appear in the lore only for
	 * editors; viewers get empty lore.
	 */
	static ItemStack getCraftedAtStack(RecipeData data, boolean canEdit)
	{
		if (data == null) return MainMenu.createGoldPane();
		
		Material mat = Material.BARRIER;
		
		if (data.getCraftingDevice() != null)
		{
			if (data.getCraftingDevice().equals("Crafting Table")) mat = Material.CRAFTING_TABLE;
			if (data.getCraftingDevice().equals("Basic Assembler")) mat = Material.LOOM;
			if (data.getCraftingDevice().equals("Advanced Assembler")) mat = Material.SMITHING_TABLE;
		}
		
		String at = data.getCraftingDevice();
		if (at == null) at = "Nowhere";
		
		ArrayList<String> lore = new ArrayList<>();
		
		if (canEdit) lore = TUItems.basicLore(ChatColor.GOLD + " Left Click: " + ChatColor.WHITE + "Change", ChatColor.GOLD + " Right Click: " + ChatColor.WHITE + "Delete Recipe");
		
		return TUItems.createItem(mat, ChatColor.GOLD + "" + ChatColor.BOLD + "Crafted At" + MineItems.whiteBold() + " >> " + at, lore);
	}
	
	//removes recipe data without an id and recipes with conflicting ids
	private static void validateRecipes()
	{
		// dated collects every entry to delete: those without an ID and, for each ID other than
		// "Custom Recipe", all entries sharing it. E.g. two entries both with the ID "Flint
		// Powder" are both removed, not just the later one, so the lookup in
		// addDefaultDeviceRecipes can create one fresh default. "Custom Recipe" may repeat freely.
		ArrayList<RecipeData> dated = new ArrayList<>();
		
		for (RecipeData rd : RecipeData.getALLRecipeData())
		{
			if (rd.getRecipeID() == null) dated.add(rd); //bad data
			else
			{
				//repeat
				if (!rd.getRecipeID().equals("Custom Recipe"))
				{
					// Every pair is seen from both sides in this nested scan; the contains checks
					// keep each entry in dated only once.
					for (RecipeData other : RecipeData.getALLRecipeData())
					{
						//make sure not already in the list
						if (!dated.contains(other) && !rd.equals(other) && rd.getRecipeID().equals(other.getRecipeID()))
						{
							//repeat
							dated.add(other);
							
							if (!dated.contains(rd)) dated.add(rd);
						}
					}
				}
			}
		}
		
		//updating notice
		if (dated.size() > 0)
		{
			// Logs the count, then each entry's item name and ID; the log runs before removal, so
			// each entry's data can still be read.
			TUMaths.dm(MineMain.getBanner() + "Updating " + dated.size() + " default recipes.");
			
			for (RecipeData datedRecipe : dated)
			{
				TUMaths.dm("- " + datedRecipe.getResult().getItemMeta().getItemName() + " (" + datedRecipe.getRecipeID() + ")");
			}
		}

		//delete and re-add
		for (RecipeData rd : new ArrayList<>(dated)) rd.removeRecipeData();
	}
	
	/**
	 * Seeds the default recipes. Every block follows one pattern: build the result, look up an
	 * entry (by result through isSimilar, or by ID where several recipes share a result and for
	 * the science packs), and only when none exists create a RecipeData, key the recipe by its
	 * file name, lay out the shape, bind ingredients, then set device, ID and premium flag.
	 * Existing entries are never overwritten.
	 */
	public static void addDefaultDeviceRecipes()
	{
		// Runs first so entries with a missing or duplicated ID are gone before the lookups below,
		// letting those defaults be created again.
		validateRecipes();
		
		// These device classes add their own recipes through their static addRecipe, outside the
		// pattern below.
		HumanTeleporter.addRecipe();
		FloodLight.addRecipe();
		ProductionMonitor.addRecipe();
		AutoBreaker.addRecipe();
		ProviderChest.addRecipe();
		RequesterChest.addRecipe();
		Roboport.addRecipe();
		MoonlightPanel.addRecipe();
		CrankGenerator.addRecipe();
		LightningGenerator.addRecipe();
		
		Blueprinter.addRecipe();
		
		// Scratch variables reassigned by each block; a block never reads the values left by the
		// one before.
		ItemStack stack = null;
		RecipeData data = null;
		ShapedRecipe recipe = null;
		
		// Ingredient kinds used throughout: ExactChoice needs an item matching the given stack's
		// type and meta, MaterialChoice accepts any listed material (coal or charcoal here), and a
		// bare Material accepts any item of that type. Here flint fills the four corners, iron
		// plates the top and bottom middle, and coal the whole middle row.
		stack = MineItems.getGrenadeStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			// The key comes from data.getFileName(), so each new entry's recipe key follows its
			// own file name.
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("FIF", "CCC", "FIF");
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			recipe.setIngredient('C', new RecipeChoice.MaterialChoice(Material.COAL, Material.CHARCOAL));
			recipe.setIngredient('F', Material.FLINT);
			data.setRecipe(recipe);
			data.setCraftingDevice("Crafting Table");
			// The ID is the colour-stripped display name of the result; validateRecipes treats any
			// two entries sharing an ID as stale and deletes both.
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// Looked up by the literal ID rather than by result. "C" over "G" is a one-column, two-row
		// shape: a copper plate above an iron gear wheel.
		stack = MineItems.getIndustrialComponent("Automation Science Pack");
		data = RecipeData.getRecipeDataByID("Automation Science Pack");
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("C", "G");
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Plate")));
			recipe.setIngredient('G', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Gear Wheel")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Crafting Table");
			data.setRecipeID("Automation Science Pack");
			data.setPremiumRecipe(true);
		}
		
		// Nine flint fill the whole grid. It is premium, so the free-build check at the end
		// disables it along with every other block that sets the flag.
		stack = MineItems.getIndustrialComponent("Flint Powder");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("FFF", "FFF", "FFF");
			recipe.setIngredient('F', Material.FLINT);
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID("Flint Powder");
			data.setPremiumRecipe(true);
		}
		
		// Two Flint Powder stacked vertically give vanilla gunpowder; the ID "Flint Gunpowder"
		// sets it apart from the sulfur-based gunpowder recipe further down.
		stack = new ItemStack(Material.GUNPOWDER);
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("F", "F");
			recipe.setIngredient('F', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Flint Powder")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID("Flint Gunpowder");
			data.setPremiumRecipe(true);
		}
		
		// A Mover above an iron gear wheel, at the Basic Assembler; the Mover is matched exactly,
		// so only the plugin's own Mover item counts.
		stack = MineItems.getIndustrialComponent("Logistic Science Pack");
		data = RecipeData.getRecipeDataByID("Logistic Science Pack");
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("M", "G");
			recipe.setIngredient('M', new RecipeChoice.ExactChoice(Mover.getMover()));
			recipe.setIngredient('G', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Gear Wheel")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID("Logistic Science Pack");
			data.setPremiumRecipe(true);
		}
		
		// Smooth stone ring with a grenade in the centre and a steel plate at bottom middle; the
		// grenade is the same MineItems.getGrenadeStack() item the first block produces.
		stack = MineItems.getIndustrialComponent("Military Science Pack");
		data = RecipeData.getRecipeDataByID("Military Science Pack");
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("SSS", "SGS", "SXS");
			recipe.setIngredient('S', Material.SMOOTH_STONE);
			recipe.setIngredient('X', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Steel Plate")));
			recipe.setIngredient('G', new RecipeChoice.ExactChoice(MineItems.getGrenadeStack()));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID("Military Science Pack");
			data.setPremiumRecipe(true);
		}
		
		// Three advanced circuits across the top, engine units in the middle-row corners, sulfur
		// at bottom centre; spaces are cells that must stay empty.
		stack = MineItems.getIndustrialComponent("Chemical Science Pack");
		data = RecipeData.getRecipeDataByID("Chemical Science Pack");
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("AAA", "E E", " S ");
			recipe.setIngredient('A', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Advanced Circuit")));
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Engine Unit")));
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Sulfur")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID("Chemical Science Pack");
			data.setPremiumRecipe(true);
		}
		
		// Iron plates on top, one Uranium 235 at the centre, surrounded below and beside by five
		// Uranium 238.
		stack = MineItems.getIndustrialComponent("Uranium Fuel Cell");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("III", "DUD", "DDD");
			recipe.setIngredient('D', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Uranium 238")));
			recipe.setIngredient('U', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Uranium 235")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// A furnace centred between two gear wheels, with rows of iron plates above and below.
		stack = Locomotive.getLocomotiveStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("III", "GFG", "III");
			recipe.setIngredient('F', Material.FURNACE);
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			recipe.setIngredient('G', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Gear Wheel")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Explosives in the four corners and a grenade in the centre. Ingredients are item stacks,
		// not entries, so it does not matter that the Explosive recipe is defined after this one.
		stack = MineItems.getCliffExplosive();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("T T", " G ", "T T");
			recipe.setIngredient('T', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Explosive")));
			recipe.setIngredient('G', new RecipeChoice.ExactChoice(MineItems.getGrenadeStack()));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Coal over sulfur. Only coal is accepted here, unlike the grenade's coal-or-charcoal
		// choice.
		stack = MineItems.getIndustrialComponent("Explosive");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("C", "S");
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Sulfur")));
			recipe.setIngredient('C', Material.COAL);
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Steel plate over explosive. No premium flag is set, so it keeps whatever a new
		// RecipeData starts with.
		stack = MineItems.getIndustrialComponent("Land Mine");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("S", "E");
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Steel Plate")));
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Explosive")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}

		// Device stacks come from a device object built with a null argument and used here only
		// for getDeviceStack.
		stack = new MineLayer(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("C C", "IEI", "III");
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Rows of copper ingots above and below redstone flanking an electronic circuit.
		stack = new BatteryMonitor(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("CCC", "RER", "CCC");
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('R', Material.REDSTONE);
			recipe.setIngredient('C', Material.COPPER_INGOT);
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// An ender pearl between redstone on top, copper cables around a circuit in the middle and
		// an iron plate base; no premium flag is set.
		stack = new Elevator(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("RPR", "CEC", "III");
			recipe.setIngredient('P', Material.ENDER_PEARL);
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Cable")));
			recipe.setIngredient('R', Material.REDSTONE);
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// Rails across the top above two rows of iron plate, circuit, iron plate.
		stack = new TrainStation(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("RRR", "IGI", "IGI");
			recipe.setIngredient('R', Material.RAIL);
			recipe.setIngredient('G', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Two-row shape: a clock between redstone above a row of smooth stone, made at the
		// crafting table.
		stack = new AutoTimer(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("RCR", "SSS");
			recipe.setIngredient('R', Material.REDSTONE);
			recipe.setIngredient('S', Material.SMOOTH_STONE);
			recipe.setIngredient('C', Material.CLOCK);
			data.setRecipe(recipe);
			data.setCraftingDevice("Crafting Table");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}

		// Same layout as the timer with an ender pearl in place of the clock, but made at the
		// Basic Assembler.
		stack = new BiterDetector(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("RER", "SSS");
			recipe.setIngredient('R', Material.REDSTONE);
			recipe.setIngredient('S', Material.SMOOTH_STONE);
			recipe.setIngredient('E', Material.ENDER_PEARL);
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// A furnace in a smooth stone ring whose bottom row is copper blocks.
		stack = new Incinerator(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("SSS", "SFS", "CCC");
			recipe.setIngredient('F', Material.FURNACE);
			recipe.setIngredient('S', Material.SMOOTH_STONE);
			recipe.setIngredient('C', Material.COPPER_BLOCK);
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Vanilla parts only: iron ingots around a bow, copper ingots beside a redstone block at
		// the bottom.
		stack = new BowTurret(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("III", "IBI", "CRC");
			recipe.setIngredient('I', Material.IRON_INGOT);
			recipe.setIngredient('B', Material.BOW);
			recipe.setIngredient('R', Material.REDSTONE_BLOCK);
			recipe.setIngredient('C', Material.COPPER_INGOT);
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// Same shape as the Bow Turret; only the centre changes from a vanilla bow to the Auto Bow
		// component, whose recipe appears further down.
		stack = new AdvancedBowTurret(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("III", "IBI", "CRC");
			recipe.setIngredient('I', Material.IRON_INGOT);
			recipe.setIngredient('B', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Auto Bow")));
			recipe.setIngredient('R', Material.REDSTONE_BLOCK);
			recipe.setIngredient('C', Material.COPPER_INGOT);
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Iron plates around an advanced circuit with a row of copper plates beneath.
		stack = new LaserTurret(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("III", "IBI", "CCC");
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			recipe.setIngredient('B', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Advanced Circuit")));
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// A dropper in a ring of smooth stone at the crafting table; later recipes, such as the
		// Logistic Science Pack, take Mover.getMover() as an exact ingredient.
		stack = Mover.getMover();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("SSS", "SDS", "SSS");
			recipe.setIngredient('S', Material.SMOOTH_STONE);
			recipe.setIngredient('D', Material.DROPPER);
			data.setRecipe(recipe);
			data.setCraftingDevice("Crafting Table");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// Same smooth stone ring as the Mover, with a furnace at the centre.
		stack = new CombustionGenerator(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("SSS", "SFS", "SSS");
			recipe.setIngredient('S', Material.SMOOTH_STONE);
			recipe.setIngredient('F', Material.FURNACE);
			data.setRecipe(recipe);
			data.setCraftingDevice("Crafting Table");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// Two rows: an existing Power Pylon between two circuits, with an engine unit under the
		// centre.
		stack = new PowerPylonMk2(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("EPE", " U ");
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(new PowerPylon(null).getDeviceStack()));
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('U', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Engine Unit")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// Smooth stone rows above and below a circuit flanked by copper plates.
		stack = new OverDriver(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("SSS", "CAC", "SSS");
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Plate")));
			recipe.setIngredient('A', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('S', Material.SMOOTH_STONE);
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// Two rows of obsidian with an amethyst block at top centre.
		stack = new Infuser(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("OAO", "OOO");
			recipe.setIngredient('A', Material.AMETHYST_BLOCK);
			recipe.setIngredient('O', Material.OBSIDIAN);
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// A gear wheel above a circuit in one column.
		stack = MineItems.getIndustrialComponent("Mover Gear");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("I", "E");
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Gear Wheel")));
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// A furnace in a ring of iron plates; the letter S binds iron plates here, not smooth
		// stone, because letters are local to each recipe.
		stack = new Boiler(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("SSS", "SFS", "SSS");
			recipe.setIngredient('F', Material.FURNACE);
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// A piston at top centre above iron plates laid in a U.
		stack = new Crusher(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape(" M ", "I I", "III");
			recipe.setIngredient('M', Material.PISTON);
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// A bucket above a hopper flanked by copper ingots, made at the crafting table and flagged
		// premium.
		stack = new Pump(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape(" B ", "CHC");
			recipe.setIngredient('B', Material.BUCKET);
			recipe.setIngredient('C', Material.COPPER_INGOT);
			recipe.setIngredient('H', Material.HOPPER);
			data.setRecipe(recipe);
			data.setCraftingDevice("Crafting Table");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Built on a finished Pump device, which sits above a chest flanked by copper ingots.
		stack = new BarrelPump(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape(" P ", "CBC");
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(new Pump(null).getDeviceStack()));
			recipe.setIngredient('C', Material.COPPER_INGOT);
			recipe.setIngredient('B', Material.CHEST);
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Gear wheels on top, copper cables in the middle, iron plates at the bottom.
		stack = new SteamEngine(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("III", "CCC", "PPP");
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Cable")));
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Gear Wheel")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Seven iron plates in a U; the top and middle cells of the centre column stay empty.
		stack = MineItems.getBarrelStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("I I", "I I", "III");
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Smooth stone on top, advanced circuits in the middle, steel plates at the bottom.
		stack = new ElectricFurnace(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("SSS", "AAA", "III");
			recipe.setIngredient('S', Material.SMOOTH_STONE);
			recipe.setIngredient('A', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Advanced Circuit")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Steel Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// An ender pearl at top centre over a circuit flanked by redstone, on an iron plate base.
		stack = new ItemTeleporter(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape(" E ", "RCR", "III");
			recipe.setIngredient('R', Material.REDSTONE);
			recipe.setIngredient('E', Material.ENDER_PEARL);
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Two complete Boiler devices beside a circuit, between rows of iron plates.
		stack = new OilRefinery(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("SSS", "CAC", "SSS");
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(new Boiler(null).getDeviceStack()));
			recipe.setIngredient('A', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Same frame as the oil refinery with gear wheels in place of the boilers.
		stack = new PetroleumEngine(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("SSS", "CAC", "SSS");
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Gear Wheel")));
			recipe.setIngredient('A', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// A golden pickaxe at top centre between steel plates, copper plates in the middle and
		// steel below.
		stack = new DeepDrill(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("SGS", "CCC", "SSS");
			recipe.setIngredient('G', Material.GOLDEN_PICKAXE);
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Plate")));
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Steel Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// A bowl between iron ingots over copper ingots and an iron ingot base, at the crafting
		// table.
		stack = new Sifter(null).getDeviceStack();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("IBI", "CCC", "III");
			recipe.setIngredient('B', Material.BOWL);
			recipe.setIngredient('C', Material.COPPER_INGOT);
			recipe.setIngredient('I', Material.IRON_INGOT);
			data.setRecipe(recipe);
			data.setCraftingDevice("Crafting Table");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Copper ingot, shears, copper ingot in a column; no premium flag is set.
		stack = MineItems.getWireTool();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("C", "S", "C");
			recipe.setIngredient('C', Material.COPPER_INGOT);
			recipe.setIngredient('S', Material.SHEARS);
			data.setRecipe(recipe);
			data.setCraftingDevice("Crafting Table");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// Three iron ingots in a single column at the crafting table.
		stack = MineItems.getPipeTool();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("I", "I", "I");
			recipe.setIngredient('I', Material.IRON_INGOT);
			data.setRecipe(recipe);
			data.setCraftingDevice("Crafting Table");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// Takes vanilla gunpowder as a Material ingredient, so gunpowder from either gunpowder
		// recipe or any other source works.
		stack = MineItems.getSeismicCharge();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("C", "G", "C");
			recipe.setIngredient('C', Material.COPPER_INGOT);
			recipe.setIngredient('G', Material.GUNPOWDER);
			data.setRecipe(recipe);
			data.setCraftingDevice("Crafting Table");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		//major craft stuff
		stack = MineItems.getIndustrialComponent("Iron Plate");
		// One iron ingot in a 1x1 shape makes the iron plate that most later recipes consume.
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("I");
			recipe.setIngredient('I', Material.IRON_INGOT);
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// Three iron plates in one row become a steel plate at the Advanced Assembler.
		stack = MineItems.getIndustrialComponent("Steel Plate");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("III");
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// One copper ingot in a 1x1 shape, mirroring the iron plate.
		stack = MineItems.getIndustrialComponent("Copper Plate");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("I");
			recipe.setIngredient('I', Material.COPPER_INGOT);
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// Working on a clone leaves the stack getIndustrialComponent returned unchanged. The
		// lookup still finds an existing cable entry because isSimilar ignores the amount; one
		// copper plate yields two cables.
		stack = MineItems.getIndustrialComponent("Copper Cable").clone();
		stack.setAmount(2);
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			stack.setAmount(2);
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("I");
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// Two iron plates stacked vertically; this block sets the premium flag to false
		// explicitly.
		stack = MineItems.getIndustrialComponent("Iron Gear Wheel");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("I", "I");
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(false);
		}
		
		// An iron plate above a copper plate.
		stack = MineItems.getIndustrialComponent("Repair Pack");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("I", "C");
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Three copper cables over an iron plate at centre; this circuit is an ingredient of most
		// devices above.
		stack = MineItems.getIndustrialComponent("Electronic Circuit");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("CCC", " I ");
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Cable")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// The liquid ingredient is a water bucket named "LIQUID:PETROL:10" by TUItems.createItem;
		// as an ExactChoice it matches only a bucket carrying that same naming, not a plain water
		// bucket. Coal or charcoal sits above it.
		stack = MineItems.getIndustrialComponent("Plastic Bar");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("C", "P");
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(TUItems.createItem(Material.WATER_BUCKET, "LIQUID:PETROL:10", null)));
			recipe.setIngredient('C', new RecipeChoice.MaterialChoice(Material.COAL, Material.CHARCOAL));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Another named liquid bucket at top centre, above an engine unit between two circuits.
		stack = MineItems.getIndustrialComponent("Electric Engine Unit");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape(" P ", "GEG");
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(TUItems.createItem(Material.WATER_BUCKET, "LIQUID:LUBRICANT:15", null)));
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Engine Unit")));
			recipe.setIngredient('G', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// One row, left to right: a named acid bucket, a copper plate and an iron plate.
		stack = MineItems.getIndustrialComponent("Micro Battery");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("SCI");
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(TUItems.createItem(Material.WATER_BUCKET, "LIQUID:SULFURIC_ACID:20", null)));
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Plate")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Micro batteries beside an electric engine unit, a row of circuits, and a steel plate at
		// bottom centre.
		stack = MineItems.getIndustrialComponent("Flying Robot Frame");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("MEM", "CCC", " S ");
			recipe.setIngredient('M', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Micro Battery")));
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electric Engine Unit")));
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Steel Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Its ID is the literal "Logistic Robot" rather than the stripped display name used by
		// most blocks.
		stack = MineItems.getIndustrialComponent("Logistic Robot");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data =  new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("AFA");
			recipe.setIngredient('A', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Advanced Circuit")));
			recipe.setIngredient('F', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Flying Robot Frame")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID("Logistic Robot");
			data.setPremiumRecipe(true);
		}
		
		// A single named liquid bucket in a 1x1 shape.
		stack = MineItems.getIndustrialComponent("Sulfur");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("P");
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(TUItems.createItem(Material.WATER_BUCKET, "LIQUID:PETROL:30", null)));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Circuits flank a cable on top, cables fill the middle row, and plastic bars sit in the
		// bottom corners.
		stack = MineItems.getIndustrialComponent("Advanced Circuit");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("ECE", "CCC", "P P");
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Cable")));
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Plastic Bar")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}

		// A named acid bucket between advanced circuits above a row of electronic circuits.
		stack = MineItems.getIndustrialComponent("Processing Unit");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("APA", "EEE");
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(TUItems.createItem(Material.WATER_BUCKET, "LIQUID:SULFURIC_ACID:30", null)));
			recipe.setIngredient('A', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Advanced Circuit")));
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// A gear wheel between iron plates with a steel plate under the centre.
		stack = MineItems.getIndustrialComponent("Engine Unit");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("IGI", " S ");
			recipe.setIngredient('G', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Gear Wheel")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Steel Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// A vanilla bow between iron plates above a circuit between iron plates; no premium flag
		// is set.
		stack = MineItems.getIndustrialComponent("Auto Bow");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("IBI", "IEI");
			recipe.setIngredient('B', Material.BOW);
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
		
		// The Auto Bow layout plus a lever at bottom centre.
		stack = MineItems.getIndustrialComponent("Burst Bow");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("IBI", "IEI", " L ");
			recipe.setIngredient('L', Material.LEVER);
			recipe.setIngredient('B', Material.BOW);
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Same frame as the Burst Bow with a crossbow, an advanced circuit and steel plates.
		stack = MineItems.getIndustrialComponent("Explosive Crossbow");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("IBI", "IEI", " L ");
			recipe.setIngredient('L', Material.LEVER);
			recipe.setIngredient('B', Material.CROSSBOW);
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Advanced Circuit")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Steel Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Electric engine units across the top, with two columns of steel plates around processing
		// units.
		stack = MineItems.getExoSkeleton();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("EEE", "SPS", "SPS");
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Processing Unit")));
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electric Engine Unit")));
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Steel Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Pickaxe-shaped: iron plates across the top and two sticks down the centre.
		stack = MineItems.getTunnelPickaxe();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("III", " S ", " S ");
			recipe.setIngredient('S', Material.STICK);
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Eight flint around one gunpowder yield a stack of nine; the lookup itself ignores the
		// amount.
		stack = MineItems.getIndustrialComponent("Blast Charge");
		stack.setAmount(9);
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			stack.setAmount(9);
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("FFF", "FGF", "FFF");
			recipe.setIngredient('F', Material.FLINT);
			recipe.setIngredient('G', Material.GUNPOWDER);
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Plastic bars in the corners, steel plates top and bottom centre, and a row of copper
		// plates.
		stack = MineItems.getIndustrialComponent("Low Density Structure");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("PSP", "CCC", "PSP");
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Plate")));
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Plastic Bar")));
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Steel Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Found by its literal ID, like the other science packs; one row of a robot frame, a low
		// density structure and a processing unit.
		stack = MineItems.getIndustrialComponent("Utility Science Pack");
		data = RecipeData.getRecipeDataByID("Utility Science Pack");
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("FLP");
			recipe.setIngredient('F', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Flying Robot Frame")));
			recipe.setIngredient('L', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Low Density Structure")));
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Processing Unit")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID("Utility Science Pack");
			data.setPremiumRecipe(true);
		}
		
		// The " D" suffix keeps this ID apart from the netherite version below even if both
		// results share a display name; validateRecipes would otherwise delete both as duplicates.
		stack = MineItems.getModularPowerArmor(Material.DIAMOND_CHESTPLATE);
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("LCL", " E ", "LLL");
			recipe.setIngredient('C', Material.DIAMOND_CHESTPLATE);
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electric Engine Unit")));
			recipe.setIngredient('L', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Low Density Structure")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()) + " D");
			data.setPremiumRecipe(true);
		}
		
		// Same layout with a netherite chestplate; its ID ends in " N".
		stack = MineItems.getModularPowerArmor(Material.NETHERITE_CHESTPLATE);
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("LCL", " E ", "LLL");
			recipe.setIngredient('C', Material.NETHERITE_CHESTPLATE);
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electric Engine Unit")));
			recipe.setIngredient('L', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Low Density Structure")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()) + " N");
			data.setPremiumRecipe(true);
		}
		
		// Each modular chip is its base part flanked by low density structures in one row; this
		// one is built around an exoskeleton.
		stack = MineItems.getModularChip(MineItems.MChip.Integrated_Exoskeleton);
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("LCL");
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getExoSkeleton()));
			recipe.setIngredient('L', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Low Density Structure")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// The chip's base part is a micro battery.
		stack = MineItems.getModularChip(MineItems.MChip.Mobile_Battery);
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("LML");
			recipe.setIngredient('M', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Micro Battery")));
			recipe.setIngredient('L', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Low Density Structure")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// The base part is a complete Solar Panel device stack.
		stack = MineItems.getModularChip(MineItems.MChip.Mobile_Solar_Panel);
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("LML");
			recipe.setIngredient('M', new RecipeChoice.ExactChoice(new SolarPanel(null).getDeviceStack()));
			recipe.setIngredient('L', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Low Density Structure")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// The base part is a complete Laser Turret device stack.
		stack = MineItems.getModularChip(MineItems.MChip.Personal_Laser_Turret);
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("LML");
			recipe.setIngredient('M', new RecipeChoice.ExactChoice(new LaserTurret(null).getDeviceStack()));
			recipe.setIngredient('L', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Low Density Structure")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// The base part is a processing unit.
		stack = MineItems.getModularChip(MineItems.MChip.Personal_Shield_Generator);
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("LPL");
			recipe.setIngredient('L', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Low Density Structure")));
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Processing Unit")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// An oxygen mask between structures, a space suit between structures, and a processing
		// unit at bottom centre.
		stack = MineItems.getModularChip(MineItems.MChip.EVA_Module);
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("LML", "LSL", " P ");
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getSpaceSuit()));
			recipe.setIngredient('M', new RecipeChoice.ExactChoice(MineItems.getOxygenMask()));
			recipe.setIngredient('L', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Low Density Structure")));
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Processing Unit")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// All three Solid Fuel recipes share one result, so each is found by its own ID, SF-1 to
		// SF-3; a result lookup would stop at whichever exists first and the others would not be
		// created. The one-row shape " P " puts the named bucket in the middle.
		stack = MineItems.getIndustrialComponent("Solid Fuel");
		data = RecipeData.getRecipeDataByID("SF-1");
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape(" P ");
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(TUItems.createItem(Material.WATER_BUCKET, "LIQUID:LIGHTOIL:20", null)));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor("SF-1"));
			data.setPremiumRecipe(true);
		}

		// Second Solid Fuel variant with a different named liquid bucket, kept apart by the ID
		// "SF-2".
		stack = MineItems.getIndustrialComponent("Solid Fuel");
		data = RecipeData.getRecipeDataByID("SF-2");
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape(" P ");
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(TUItems.createItem(Material.WATER_BUCKET, "LIQUID:HEAVYOIL:40", null)));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor("SF-2"));
			data.setPremiumRecipe(true);
		}

		// Third variant, ID "SF-3", with yet another named bucket.
		stack = MineItems.getIndustrialComponent("Solid Fuel");
		data = RecipeData.getRecipeDataByID("SF-3");
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape(" P ");
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(TUItems.createItem(Material.WATER_BUCKET, "LIQUID:PETROL:20", null)));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor("SF-3"));
			data.setPremiumRecipe(true);
		}

		// A named liquid bucket at top centre surrounded by eight solid fuel.
		stack = MineItems.getIndustrialComponent("Rocket Fuel");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("FPF", "FFF", "FFF");
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(TUItems.createItem(Material.WATER_BUCKET, "LIQUID:LIGHTOIL:20", null)));
			recipe.setIngredient('F', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Solid Fuel")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}

		// Rows of structures, rocket fuel and processing units, top to bottom.
		stack = MineItems.getIndustrialComponent("Rocket Parts");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("LLL", "RRR", "PPP");
			recipe.setIngredient('L', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Low Density Structure")));
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Processing Unit")));
			recipe.setIngredient('R', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Rocket Fuel")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// Plastic bars beside a cliff explosive, over steel plates beside solid fuel.
		stack = MineItems.getIndustrialComponent("Artillery Shell");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("PLP", "SFS");
			recipe.setIngredient('L', new RecipeChoice.ExactChoice(MineItems.getCliffExplosive()));
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Steel Plate")));
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Plastic Bar")));
			recipe.setIngredient('F', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Solid Fuel")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		// One row: a processing unit between two plastic bars.
		stack = MineItems.getIndustrialComponent("Artillery Beacon");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("PEP");
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Plastic Bar")));
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Processing Unit")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(true);
		}
		
		//portable work bench
		stack = MineItems.getIndustrialComponent("Portable Crafter");
		// A crafting table between iron plates above a circuit between iron plates; explicitly not
		// premium, so it stays in the free build.
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("ICI", "IEI");
			recipe.setIngredient('C', Material.CRAFTING_TABLE);
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(false);
		}
		
		//oxygen
		stack = MineItems.getOxygenMask();
		// Iron plates across the top above a circuit between iron plates; not premium.
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("III", "IEI");
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(false);
		}
		
		// Iron plates in a U with a gear wheel at top centre, leaving the middle cell empty.
		stack = MineItems.getOxygenTank(0);
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("INI", "I I", "III");
			recipe.setIngredient('N', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Gear Wheel")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(false);
		}
		
		// White wool, copper cables and iron plates; the top centre cell stays empty.
		stack = MineItems.getSpaceSuit();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("W W", "ICI", "WCW");
			recipe.setIngredient('W', Material.WHITE_WOOL);
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Cable")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(false);
		}
		
		// Iron plates down the centre column with copper cables on either side of the middle.
		stack = MineItems.getThermostat();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape(" I ", "CIC", " I ");
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Cable")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(false);
		}
		
		// The ender pearl is an ExactChoice of a plain stack rather than a bare Material, unlike
		// other pearl ingredients above.
		stack = MineItems.getPhaseBeacon();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape(" E ", "CIC", " I ");
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Cable")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(new ItemStack(Material.ENDER_PEARL)));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(false);
		}
		
		// An iron plate above gunpowder in the centre column of two rows.
		stack = MineItems.getIndustrialComponent("SAM Missile");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape(" I ", " G ");
			recipe.setIngredient('G', Material.GUNPOWDER);
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(false);
		}
		
		// Same shape as the SAM Missile with a steel plate in place of the iron plate.
		stack = MineItems.getIndustrialComponent("Railgun Round");
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape(" I ", " G ");
			recipe.setIngredient('G', Material.GUNPOWDER);
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Steel Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(false);
		}
		
		//guns and combustion parts
		stack = new ItemStack(Material.GUNPOWDER);
		// Found by its ID, as the Flint Gunpowder recipe has the same result.
		data = RecipeData.getRecipeDataByID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		// Rows of charcoal around a row of sulfur; unlike the flint gunpowder recipe this one is
		// not premium.
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("CCC", "SSS", "CCC");
			recipe.setIngredient('C', Material.CHARCOAL);
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Sulfur")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(false);
		}
		
		// Iron plates and glass with a gear wheel at top centre.
		stack = MineItems.getEmptyGasCanister();
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("IWI", "GGG", "IGI");
			recipe.setIngredient('G', Material.GLASS);
			recipe.setIngredient('W', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Gear Wheel")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
			data.setPremiumRecipe(false);
		}

		//auto industry recipes
		addAutoRecipeDefault(new AutoPlanter(null).getDeviceStack(), Material.COMPOSTER);
		// Ten auto devices share one layout and differ only in the centre item given as the second
		// argument.
		addAutoRecipeDefault(new AutoHarvester(null).getDeviceStack(), Material.GOLDEN_HOE);
		addAutoRecipeDefault(new AutoLogger(null).getDeviceStack(), Material.GOLDEN_AXE);
		addAutoRecipeDefault(new AutoShearer(null).getDeviceStack(), Material.SHEARS);
		addAutoRecipeDefault(new AutoMilker(null).getDeviceStack(), Material.BUCKET);
		addAutoRecipeDefault(new AutoCollector(null).getDeviceStack(), Material.HOPPER);
		addAutoRecipeDefault(new AutoMiner(null).getDeviceStack(), Material.GOLDEN_PICKAXE);
		addAutoRecipeDefault(new AutoBreeder(null).getDeviceStack(), Material.WHEAT);
		addAutoRecipeDefault(new AutoButcher(null).getDeviceStack(), Material.GOLDEN_SWORD);
		addAutoRecipeDefault(new AutoPlucker(null).getDeviceStack(), Material.FEATHER);
		
		// Runs after all defaults, so entries just created and older saved ones are both caught;
		// disableRecipe is called on each premium entry.
		if (MineMain.isFree)
		{
			//disable all premium recipes
			for (RecipeData rd : RecipeData.getALLRecipeData())
			{
				if (rd.isPremiumRecipe()) rd.disableRecipe();
			}
		}
	}
	
	//shared recipe layout of the auto devices
	private static void addAutoRecipeDefault(ItemStack stack, Material deviceUniqueItem)
	{
		// Observers flank the device item, iron plates run across the top, and copper cables sit
		// either side of a circuit at the bottom; e.g. the AutoMiner gets a golden pickaxe in the
		// centre. Same create-only-if-missing rule as above, always at the Basic Assembler, with
		// no premium flag.
		RecipeData data;
		ShapedRecipe recipe;
		
		data = RecipeData.getRecipeData(stack);
		if (data == null)
		{
			data = new RecipeData();
			recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("III", "ODO", "CRC");
			recipe.setIngredient('O', Material.OBSERVER);
			recipe.setIngredient('D', deviceUniqueItem);
			recipe.setIngredient('R', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('C', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Copper Cable")));
			recipe.setIngredient('I', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Iron Plate")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Basic Assembler");
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
	}
	
	/**
	 * Returns the result's base name plus "_" and one more than the highest number already used
	 * with that base.
	 */
	public static String getRecipeName(RecipeData data)
	{
		// The base falls back to the material name such as IRON_INGOT, which the underscore
		// removal below turns into IRONINGOT.
		String recipeName = data.getResult().getType().toString();
		
		// A display name replaces the material name.
		if (TUMaths.hasName(data.getResult())) recipeName = ChatColor.stripColor(data.getResult().getItemMeta().getDisplayName());
		
		//item name overwrites display name
		if (data.getResult().getItemMeta().hasItemName())
		{
			// An item name, when present, wins over both.
			recipeName = ChatColor.stripColor(data.getResult().getItemMeta().getItemName());
		}
		
		//remove characters not allowed in file names
		recipeName = recipeName.replaceAll("[\\\\/:*?\"<>|]", "");
		recipeName = recipeName.replace("_", "");
		
		//find the highest number already used with this name
		int highest = 0;
		// Scans the other entries whose file name contains the base as a substring; the entry
		// itself is skipped. For names with an underscore the last piece must be a whole number,
		// otherwise Integer.valueOf throws NumberFormatException; names without one are not
		// counted.
		for (RecipeData other : RecipeData.getALLRecipeData())
		{
			if (!other.equals(data) && other.getFileName().contains(recipeName))
			{
				if (other.getFileName().contains("_"))
				{
					String[] pieces = other.getFileName().split("_");
					int value = Integer.valueOf(pieces[pieces.length - 1]);
					if (value > highest) highest = value;
				}
			}
		}
		
		//increments
		int newNum = highest + 1;
		
		// E.g. base "Iron Plate" with existing "Iron Plate_1" and "Iron Plate_3" gives highest 3
		// and returns "Iron Plate_4"; with no matches the result is "Iron Plate_1".
		recipeName = recipeName + "_" + newNum;
		
		return recipeName;
	}
}
