/*
 * Turns spyglasses into space science packs. In the world named "MT_world_space", each action with
 * a spyglass in the input uses one spyglass and puts one pack in the output slot. In any other
 * world, planetTicks counts actions that have a spyglass present, and a pack is made only once the
 * count reaches 100; updateUI shows that count as a percentage. addDevice registers the class, its
 * technology and its menu entry, and builds a shaped recipe only when no RecipeData exists yet.
 */
package com.MT.xxxtrigger50xxx.Devices.Spaceship;

import com.MT.triggersUtility.SkullCreator;
import com.MT.triggersUtility.TUItems;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineMain;
import com.MT.xxxtrigger50xxx.MineUtil;
import com.MT.xxxtrigger50xxx.MinetorioListener;
import com.MT.xxxtrigger50xxx.Recipes.RecipeData;
import com.MT.xxxtrigger50xxx.Technology.TechTree;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;

public class Observatory extends Device {
	

	private static final long serialVersionUID = 5264544813018558811L;
	private static String classSpacedNamed = "Observatory";
	
	public Observatory(Location loc) {
		super(loc);

		setMaterial("END_STONE_BRICK_SLAB");
		deviceName = classSpacedNamed;
		setActionTimer(1);
		setOpenable(true);
		setStoreForm(true);
		setIdlePower(1);
		setActionPower(10);
		setUseUI(true);
		useAutoSlots();
		useAutoUI();
	}

	@Override
	public void postCreate(boolean isFirstTime) {
		setDisplayStackString(SkullCreator.getHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTU5MWM4MTQ0ZGIyOGU3NGM4ZTdhNDQ0NDE2MjY5ZGNlYjczZjY1ZjYwMTZjYjc3ZTRlZmI2OTg4YjA4Y2VhNiJ9fX0="));
		displayYawOffset = 90;
		handleDisplay();
	}
	@Override
	public Location getDisplayLocation() {
		// Places the display head half a block in on x, just above the block on y and just past
		// its far z face, so it sits on the slab's side.
		return getLocation().add(.5, 0.502, 1.001);
	}

	@Override
	public ArrayList<String> stackDescription(){
		ArrayList<String> lore = new ArrayList<String>();
		lore.add("- Produces space science packs.");
		lore.add("- Requires a spy glass to produce.");
		lore.add("- Very slow production on planets.");
		return lore;
	}

	@Override
	public void updateUI() {
		useAutoUI();
		ItemStack stack = createInfoIcon();
		// The progress line appears only off the space world, since in space planetTicks never has
		// time to climb.
		if(!getLocationREADONLY().getWorld().getName().equals("MT_world_space")) {
			// Production fires at 100, so the raw counter reads directly as a percentage: 37
			// counted actions show "37%".
			TUItems.addLore(stack, MineUtil.colon(" Progress", planetTicks+"%"));
		}
		getInventory().setItem(13, stack);
	}
	
	/**
	 * Counts actions taken off the space world while a spyglass is present; it is reset to 0
	 * whenever a pack is produced, in either world.
	 */
	private int planetTicks = 0;
	@Override
	public void action() {
		// With no grid the action stops here without setting a fail reason.
		if(getGrid() == null)return;
		
		// The output slot is checked before the spyglass, so no spyglass is used when there is
		// nowhere to put the pack.
		if(getOutputSlot() == -1) {
			setFailReason("Missing output slot");
			return;
		}
		
		ItemStack stack = getInputStack(new ItemStack(Material.SPYGLASS));
		if(stack != null) {
			boolean canProduce = false;
			
			
			// Off the space world, one pack needs 100 actions that each find a spyglass, and each
			// of those actions plays a higher-pitched page turn for nearby players.
			if(!getLocationREADONLY().getWorld().getName().equals("MT_world_space")) {
				
				planetTicks++;
				if(MinetorioListener.isPlayerNearbyOPT(getLocation(), 6)) {
					getLocationREADONLY().getWorld().playSound(getLocationREADONLY(), Sound.ITEM_BOOK_PAGE_TURN, 0.5f, 2);
				}
				if(planetTicks >= 100) {
					canProduce = true;
				}
			}else {
				canProduce = true;
			}
			
			if(canProduce) {
				// Resetting here keeps the count from carrying over, so the next pack off-planet
				// again needs a full 100 actions.
				planetTicks = 0;
				stack.setAmount(stack.getAmount()-1);
				getInventory().setItem(getOutputSlot(), MineItems.getIndustrialComponent("Space Science Pack"));
				if(MinetorioListener.isPlayerNearbyOPT(getLocation(), 6)) {
					getLocationREADONLY().getWorld().playSound(getLocationREADONLY(), Sound.ITEM_BOOK_PAGE_TURN, 0.5f, 1);
				}
			}
			
		}else {
			setFailReason("Missing spyglass");
		}
		
	}
	
	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, Observatory.class);
		TechTree.addTechnology("Observation", TechTree.getScienceStacks(20,20,0,20,0,0,0), TechTree.createRequirementList("Chemical Science", null, null), "The observatory is used to generate space science, it is 100x slower on planets compared to in space!", TUItems.basicLore(classSpacedNamed));
		
		// A device built with a null location serves only as a source for the item stack used by
		// the menu and the recipe.
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.MANUFACTORING, new Observatory(null).getDeviceStack(), false);	

		ItemStack stack = new Observatory(null).getDeviceStack();
		RecipeData data  = RecipeData.getRecipeData(stack);
		// The recipe is built only for a stack that has no RecipeData yet. ExactChoice requires
		// these exact component items: steel plates fill the top row and the bottom corners,
		// engine units go on the sides, and processing units go in the centre and at the bottom
		// middle.
		if(data == null) {
			data = new RecipeData();
			ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			recipe.shape("SSS","EPE","SPS");
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Steel Plate")));
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electric Engine Unit")));
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Processing Unit")));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setPremiumRecipe(true);
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
	}
	@Override
	public int getGridScore() {
		return 10;
	}
}
