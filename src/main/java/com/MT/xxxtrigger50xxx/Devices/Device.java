/*
 * Base of every placed machine: a static map keyed by "world,x,y,z" holds the live devices, which
 * tickDevices drives by calling action and visualUpdate every actionTimer seconds and updateUI
 * while the inventory is viewed. A device read from file enters through onCreate(false), which
 * links it at once or parks it in pendingDevices until loadPending runs for its world. Linking
 * rebuilds the transient location and refills the inventory from storedItems, which save rewrites
 * from the live inventory. Subclasses set material, power, grid range and slots in their
 * constructors and override the empty hooks. removeDevice undoes a placement and rebuilds the
 * power grids.
 */
package com.MT.xxxtrigger50xxx.Devices;

import com.MT.triggersUtility.Events.TUEvents;
import com.MT.triggersUtility.Saveable;
import com.MT.triggersUtility.TUInterface.TUInventory;
import com.MT.triggersUtility.TUItems;
import com.MT.xxxtrigger50xxx.Guide.MainMenu;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineMain;
import com.MT.xxxtrigger50xxx.MineUtil;
import com.MT.xxxtrigger50xxx.MinetorioListener;
import com.MT.xxxtrigger50xxx.PowerGrid;
import com.MT.xxxtrigger50xxx.Recipes.RecipeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

/**
 * A machine placed on a block, saved under "Devices". new X(null) is an untracked template used
 * only for its item stack. The block is kept as world name and coordinates, the inventory as
 * item strings, so both survive a restart.
 */
public class Device extends Saveable {

	private static final long serialVersionUID = 2093184638275019462L;

	public enum VisualType {HEAD}
	public enum LiquidType {WATER, PETROL, LUBRICANT, SULFURIC_ACID, LIGHTOIL, HEAVYOIL}

	public static VisualType visualType = VisualType.HEAD;
	/**
	 * Counts loaded devices that link deleted because their block already held a device.
	 */
	public static int duplicateDevices = 0;
	/**
	 * Loaded devices whose world was not yet loaded, keyed by world name; loadPending links and
	 * removes a world's list.
	 */
	public static HashMap<String, ArrayList<Device>> pendingDevices = new HashMap<>();
	//placed devices by "world,x,y,z"
	private static HashMap<String, Device> devices = new HashMap<>();

	/**
	 * Transient and built on the first getInventory call, so it is null after a load until
	 * something asks for it; save leaves storedItems untouched while it is null.
	 */
	protected transient Inventory inv;
	protected String deviceName = "Device";
	protected String failReason = "None";
	/**
	 * Summed into the yaw that showDisplay gives each item display.
	 */
	protected int displayRotationOffset, displayYawOffset;

	/**
	 * material is a Material constant name, resolved by getMaterial through Material.valueOf,
	 * which throws for an unknown name.
	 */
	private String world, material = "STONE", displayStackString;
	/**
	 * x, y and z are the saved block coordinates; actionTimer is the number of seconds between
	 * actions, and tickDevices treats values below 1 as 1.
	 */
	private int x, y, z, actionTimer = 1, gridRange, idlePower, actionPower, powerGen;
	/**
	 * Transient, so link rebuilds it from world, x, y and z after a load.
	 */
	private transient Location loc;
	private transient PowerGrid grid;
	/**
	 * displayId and iconId are saved entity UUIDs, so showDisplay can reuse the same item displays
	 * after a restart.
	 */
	private UUID owner, displayId, iconId;
	/**
	 * Inventory slot indices; clickableSlots also decides which slots useAutoUI leaves free of
	 * panes.
	 */
	private ArrayList<Integer> inputSlots = new ArrayList<>(), outputSlots = new ArrayList<>(), clickableSlots = new ArrayList<>();
	/**
	 * liquids holds the stored amount per type and liquidCapacity the cap; a type never given a
	 * cap through addLiquidType caps at 0, so addLiquid leaves it at 0.
	 */
	private HashMap<LiquidType, Integer> liquids = new HashMap<>(), liquidCapacity = new HashMap<>();
	//inventory contents by slot, written before each save
	private HashMap<Integer, String> storedItems = new HashMap<>();

	public Device(Location loc) {
		super(loc == null ? null : "Devices", UUID.randomUUID().toString());
		if (loc != null) {
			world = loc.getWorld().getName();
			x = loc.getBlockX();
			y = loc.getBlockY();
			z = loc.getBlockZ();
			// The location is rebuilt from block coordinates so the key and the displays both use
			// the block corner; for example, 10.7, 64.2, -3.5 becomes 10, 64, -4.
			this.loc = new Location(loc.getWorld(), x, y, z);
			// Registering replaces any device already mapped to the same block key.
			devices.put(key(this.loc), this);
		}
	}

	@Override
	public void onCreate(boolean firstTime) {
		// A new placement was already registered by the constructor, so only devices read back
		// from file continue.
		if (firstTime) return;
		World w = Bukkit.getWorld(world);
		// Bukkit.getWorld returns null while the world is not loaded, so the device waits in
		// pendingDevices.
		if (w == null) {
			pendingDevices.computeIfAbsent(world, k -> new ArrayList<>()).add(this);
		} else {
			link(w);
		}
	}

	//a loaded device takes its block back; a second one on the same block is a duplicate and is deleted
	private void link(World w) {
		loc = new Location(w, x, y, z);
		if (devices.containsKey(key(loc))) {
			duplicateDevices++;
			remove();
			// Deleting the file keeps the duplicate from being read back on the next start.
			getFile().delete();
			return;
		}
		devices.put(key(loc), this);
		// Items are restored before postCreate(false), so subclass setup sees the saved contents.
		for (int slot : storedItems.keySet()) {
			getInventory().setItem(slot, TUItems.createStackFromString(storedItems.get(slot)));
		}
		postCreate(false);
	}

	public static void loadPending(World w) {
		// Removing the list makes each queued device link only once; the grids are rebuilt after
		// every device in it is linked.
		ArrayList<Device> list = pendingDevices.remove(w.getName());
		if (list != null) {
			list.forEach(device -> device.link(w));
			PowerGrid.constructGrids();
		}
	}

	@Override
	public void save() {
		if (inv != null) {
			// Clearing first keeps emptied slots from coming back; only valid stacks are written,
			// keyed by slot.
			storedItems.clear();
			for (int i = 0; i < inv.getSize(); i++) {
				if (TUItems.isValid(inv.getItem(i))) storedItems.put(i, TUItems.createStackString(inv.getItem(i)));
			}
		}
		// The parent save runs after storedItems is refreshed, so it writes the current contents.
		super.save();
	}

	//hooks
	public void postCreate(boolean firstTime) {}
	/**
	 * Empty defaults for subclasses to override; tickDevices calls action, visualUpdate and
	 * updateUI.
	 */
	public void updateUI() {}
	public void action() {}
	public void visualUpdate(boolean nearbyPlayer) {}
	public void onUIClick(InventoryClickEvent event) {}
	public void onDeviceRemove() {}
	public int getGridScore() { return 0; }
	public ArrayList<String> stackDescription() { return new ArrayList<>(); }

	protected void setMaterial(String material) { this.material = material; }
	protected void setActionTimer(int seconds) { actionTimer = seconds; }
	protected void setGridRange(int range) { gridRange = range; }
	protected void setUseUI(boolean useUI) {}
	protected void setRefreshInv(boolean refreshInv) {}
	protected void setIdlePower(int power) { idlePower = power; }
	protected void setActionPower(int power) { actionPower = power; }
	protected void setPowerGen(int power) { powerGen = power; }
	protected void setPollutionGen(int pollution) {}
	protected void setOpenable(boolean openable) {}
	protected void setStoreForm(boolean storeForm) {}
	protected void setConsumingPower(boolean consuming) {}
	protected void setInputSlots(ArrayList<Integer> slots) { inputSlots = slots; }
	protected void setOutputSlots(ArrayList<Integer> slots) { outputSlots = slots; }
	protected void setClickableSlots(ArrayList<Integer> slots) { clickableSlots = slots; }

	public int getActionPower() { return actionPower; }
	public int getIdlePower() { return idlePower; }
	public int getPowerGen() { return powerGen; }
	public int getGridRange() { return gridRange; }
	public String getName() { return deviceName; }
	public Material getMaterial() { return Material.valueOf(material); }
	public UUID getOwner() { return owner; }
	public void setOwner(UUID owner) { this.owner = owner; }
	public String getFailReason() { return failReason; }
	public void setFailReason(String reason) { failReason = reason; }
	public ArrayList<Integer> getInputSlots() { return inputSlots; }
	public ArrayList<Integer> getClickableSlots() { return clickableSlots; }
	/**
	 * Returns the stored Location itself, so callers must not change it; getLocation hands out a
	 * clone instead and gives null for an unplaced device.
	 */
	public Location getLocationREADONLY() { return loc; }
	public Location getLocation() { return loc == null ? null : loc.clone(); }

	/**
	 * With the power system off, every device shares MineMain.freePower, whatever grid was set.
	 */
	public PowerGrid getGrid() { return MineMain.usingPowerSystem() ? grid : MineMain.freePower; }
	public void setGrid(PowerGrid grid) { this.grid = grid; }
	/**
	 * && binds before ||, so with the power system on, the device needs a grid that is set and
	 * covers it.
	 */
	public boolean isPowered() { return !MineMain.usingPowerSystem() || grid != null && grid.covers(this); }

	public Inventory getInventory() {
		// The title uses deviceName at the first call, which is why the subclass constructors set
		// deviceName before anything builds the inventory.
		if (inv == null) inv = TUInventory.createInventory(MineItems.goldBold() + deviceName, 3, deviceName);
		return inv;
	}

	public ItemStack getDeviceStack() {
		ItemStack stack = TUItems.createItem(getMaterial(), MineItems.goldBold() + deviceName);
		MineItems.addDesc(stack, this);
		TUItems.addLore(stack, stackDescription());
		return stack;
	}

	/**
	 * The status line captures failReason when the icon is built, so a new fail reason shows only
	 * after the icon is made again.
	 */
	public ItemStack createInfoIcon() {
		return TUItems.setModelData(TUItems.createItem(Material.CRAFTING_TABLE, MineItems.whiteBold() + "Device Information",
				TUItems.basicLore(MineUtil.colon(" Device", deviceName), MineUtil.colon(" Status", failReason))), 9525);
	}

	//input 9-11, output 15-17
	protected void useAutoSlots() {
		// Must run before useAutoUI, which puts a pane in every slot not listed in clickableSlots.
		inputSlots = new ArrayList<>(List.of(9, 10, 11));
		outputSlots = new ArrayList<>(List.of(15, 16, 17));
		clickableSlots = new ArrayList<>(List.of(9, 10, 11, 15, 16, 17));
	}

	protected void useAutoUI() {
		// The 27 slots are three rows of nine; inputs 9 to 11 and outputs 15 to 17 sit at the two
		// ends of the middle row.
		for (int i = 0; i < 27; i++) {
			if (!clickableSlots.contains(i)) getInventory().setItem(i, MainMenu.createGoldPane());
		}
		// Slot 13, the center, first gets a pane and is then overwritten by the info icon.
		getInventory().setItem(13, createInfoIcon());
	}

	//live stacks
	public ArrayList<ItemStack> getInputItems() {
		// The stacks are the inventory's own, so changing an amount changes the device contents,
		// as SamSite does when it uses a missile.
		ArrayList<ItemStack> items = new ArrayList<>();
		for (int slot : inputSlots) {
			if (TUItems.isValid(getInventory().getItem(slot))) items.add(getInventory().getItem(slot));
		}
		return items;
	}

	/**
	 * Clones let callers change amounts, as updateCraftingMaterialChoices does, without touching
	 * the inventory.
	 */
	public ArrayList<ItemStack> getInputItemsAsClones() {
		ArrayList<ItemStack> items = new ArrayList<>();
		getInputItems().forEach(item -> items.add(item.clone()));
		return items;
	}

	/**
	 * isSimilar ignores amount; the first match in inputSlots order wins, and null means none is
	 * present.
	 */
	public ItemStack getInputStack(ItemStack similar) {
		for (ItemStack item : getInputItems()) {
			if (item.isSimilar(similar)) return item;
		}
		return null;
	}

	/**
	 * Returns the first empty output slot, or -1 when all are filled; partly filled matching
	 * stacks are not counted as space.
	 */
	public int getOutputSlot() {
		for (int slot : outputSlots) {
			if (!TUItems.isValid(getInventory().getItem(slot))) return slot;
		}
		return -1;
	}

	public int openSlotCount() {
		int open = 0;
		for (int slot : outputSlots) {
			if (!TUItems.isValid(getInventory().getItem(slot))) open++;
		}
		return open;
	}

	//similar stacks share one key (a clone of amount 1) holding their summed amount
	public HashMap<ItemStack, Integer> getTotaledStacks(ArrayList<ItemStack> stacks) {
		HashMap<ItemStack, Integer> totals = new HashMap<>();
		for (ItemStack stack : stacks) {
			if (!TUItems.isValid(stack)) continue;
			// ItemStack equality includes the amount, so each key is set to 1 before merging; for
			// example, stacks of 16 and 5 iron ingots give one key worth 21.
			ItemStack key = stack.clone();
			key.setAmount(1);
			totals.merge(key, stack.getAmount(), Integer::sum);
		}
		return totals;
	}

	//the stack of a material choice, one per choice list, so updateCraftingMaterialChoices can tell it from an exact one
	private transient HashMap<List<Material>, ItemStack> choiceStacks;

	//one entry per grid cell or shapeless choice, null where it is empty
	public ArrayList<ItemStack> getCraftingIngredients(Recipe recipe) {
		ArrayList<RecipeChoice> choices = new ArrayList<>();
		if (recipe instanceof ShapedRecipe shaped) {
			// Each character of each shape row adds one entry, so the shape "AB","C " gives four
			// entries, the last one empty.
			for (String row : shaped.getShape()) {
				for (char c : row.toCharArray()) choices.add(shaped.getChoiceMap().get(c));
			}
		} else if (recipe instanceof ShapelessRecipe shapeless) {
			choices.addAll(shapeless.getChoiceList());
		}
		ArrayList<ItemStack> ings = new ArrayList<>();
		for (RecipeChoice choice : choices) {
			// A material choice with several options becomes one shared placeholder of its first
			// material, found again later by identity.
			if (choice instanceof RecipeChoice.MaterialChoice mat && mat.getChoices().size() > 1) {
				if (choiceStacks == null) choiceStacks = new HashMap<>();
				ings.add(choiceStacks.computeIfAbsent(mat.getChoices(), mats -> new ItemStack(mats.get(0))));
			} else ings.add(choice != null && TUItems.isValid(choice.getItemStack()) ? choice.getItemStack() : null);
		}
		return ings;
	}

	protected ArrayList<ItemStack> getIngrediants(Recipe recipe) {
		ArrayList<ItemStack> ings = getCraftingIngredients(recipe);
		// Drops the empty cells, leaving only the stacks actually needed.
		ings.removeIf(ing -> ing == null);
		return ings;
	}

	//each material choice becomes the first input stack it accepts, or stays its first material when none is there
	protected void updateCraftingMaterialChoices(ArrayList<ItemStack> ings) {
		// Stays null until getCraftingIngredients has seen a material choice with several options.
		if (choiceStacks == null) return;
		choiceStacks.forEach((mats, choiceStack) -> {
			for (ItemStack stored : getInputItemsAsClones()) {
				if (!mats.contains(stored.getType())) continue;
				stored.setAmount(1);
				// Matching is by identity, so only placeholder entries are replaced, each with the
				// amount-1 clone; for example, an oak-or-birch choice becomes birch when the input
				// holds birch.
				ings.replaceAll(ing -> ing == choiceStack ? stored : ing);
				// Returning ends the search for this choice, so the first accepted input stack
				// decides.
				return;
			}
		});
	}

	//info tile lines: target, fail reason, and each ingredient as have/need
	protected static ArrayList<String> crafterLore(Device device, ItemStack target, HashMap<ItemStack, Integer> ings, HashMap<ItemStack, Integer> stored) {
		ArrayList<String> lore = new ArrayList<>();
		lore.add(MineUtil.colon(" Target", target == null ? "None" : getMissingName(target)));
		lore.add(MineUtil.colon(" Status", device.getFailReason()));
		if (ings != null && !ings.isEmpty()) {
			lore.add(" ");
			lore.add("  " + MineItems.whiteBold() + "Ingredients");
			for (ItemStack ing : ings.keySet()) {
				// Lookups work only when stored is keyed like ings, for example with the amount-1
				// keys from getTotaledStacks; a null map counts as zero.
				int have = stored == null ? 0 : stored.getOrDefault(ing, 0);
				// Needing 4 iron ingots with 3 stored shows the cross mark and "Iron Ingot 3/4".
				lore.add("  " + (have >= ings.get(ing) ? MineItems.checkMark : MineItems.xMark) + ChatColor.WHITE + " "
						+ getMissingName(ing) + " " + have + "/" + ings.get(ing));
			}
		}
		return lore;
	}

	protected void addLiquidType(LiquidType type, int capacity) { liquidCapacity.put(type, capacity); }
	public int getStoredLiquid(LiquidType type) { return liquids.getOrDefault(type, 0); }
	public boolean hasLiquid(LiquidType type, int amount) { return getStoredLiquid(type) >= amount; }
	/**
	 * removeLiquid floors at 0 and addLiquid caps at the type's capacity; adding 200 to 900 with a
	 * capacity of 1000 stores 1000.
	 */
	public void removeLiquid(LiquidType type, int amount) { liquids.put(type, Math.max(0, getStoredLiquid(type) - amount)); }
	public void addLiquid(LiquidType type, int amount) {
		liquids.put(type, Math.min(liquidCapacity.getOrDefault(type, 0), getStoredLiquid(type) + amount));
	}

	protected void setDisplayStackString(String stackString) { displayStackString = stackString; }

	protected void handleDisplay() {
		// Needs both a display stack and a placed location; the saved displayId is reused while
		// that entity still exists.
		if (displayStackString != null && loc != null) {
			displayId = showDisplay(displayId, getDisplayLocation(), TUItems.createStackFromString(displayStackString));
		}
	}

	public Location getDisplayLocation() { return getLocation().add(.5, .5, .5); }

	protected void visualIconUpdateAssembler(boolean nearbyPlayer, ItemStack target) {
		if (target == null) {
			iconCleanup();
		} else {
			// The icon floats 1.5 blocks above the corner, which is half a block over the block's
			// top center.
			iconId = showDisplay(iconId, getLocation().add(.5, 1.5, .5), target);
		}
	}

	protected void visualIconUpdate(boolean sound, Material material, double scale) {
		visualIconUpdateAssembler(sound, new ItemStack(material));
	}

	public void iconCleanup() {
		removeDisplay(iconId);
		iconId = null;
	}

	//shows the stack on the display with that id, spawning a persistent one when it is gone
	private UUID showDisplay(UUID id, Location at, ItemStack stack) {
		// When the id is null, or its entity is gone or is not an item display, a new display is
		// spawned and its id returned, so callers must store the result.
		ItemDisplay display = id != null && Bukkit.getEntity(id) instanceof ItemDisplay d ? d : at.getWorld().spawn(at, ItemDisplay.class);
		display.setItemStack(stack);
		// A persistent entity is saved with its chunk instead of being dropped when the chunk
		// unloads.
		display.setPersistent(true);
		// The yaw is the sum of the two offsets; the pitch stays 0.
		display.setRotation(displayRotationOffset + displayYawOffset, 0);
		return display.getUniqueId();
	}

	private static void removeDisplay(UUID id) {
		if (id != null && Bukkit.getEntity(id) != null) Bukkit.getEntity(id).remove();
	}

	/**
	 * Drops the device item and the input and output contents at the block, then forgets the
	 * device and deletes its file.
	 */
	public void removeDevice() {
		// A copy, so adding the outputs does not change the device's own inputSlots list.
		ArrayList<Integer> slots = new ArrayList<>(inputSlots);
		slots.addAll(outputSlots);
		loc.getWorld().dropItemNaturally(loc, getDeviceStack());
		for (int slot : slots) {
			// Clones are dropped because the inventory is cleared right after.
			if (TUItems.isValid(getInventory().getItem(slot))) loc.getWorld().dropItemNaturally(loc, getInventory().getItem(slot).clone());
		}
		getInventory().clear();
		removeDisplay(displayId);
		iconCleanup();
		devices.remove(key(loc));
		remove();
		getFile().delete();
		onDeviceRemove();
		// The grids are rebuilt last, after this device has left the map and its file is gone.
		PowerGrid.constructGrids();
	}

	//runs each second: a device acts every actionTimer seconds, an open UI is refreshed
	public static void tickDevices() {
		for (Device device : getDevices()) {
			// With an actionTimer of 5, a device acts when serverTimeSeconds is 0, 5, 10 and so
			// on; Math.max keeps a timer of 0 from dividing by zero.
			if (TUEvents.serverTimeSeconds % Math.max(1, device.actionTimer) == 0) {
				device.action();
				// Tells visualUpdate whether isPlayerNearbyOPT finds a player within radius 16 of
				// the block.
				device.visualUpdate(MinetorioListener.isPlayerNearbyOPT(device.loc, 16));
			}
			// The UI is refreshed on every call, not only on action seconds, but only while the
			// inventory exists and has viewers.
			if (device.inv != null && !device.inv.getViewers().isEmpty()) device.updateUI();
		}
	}

	private static String key(Location l) {
		// Block coordinates map every location inside a block to one key, for example
		// "world,10,64,-4".
		return l.getWorld().getName() + "," + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ();
	}

	public static Device getDevice(Block block) { return getDevice(block.getLocation()); }
	public static Device getDevice(Location l) { return devices.get(key(l)); }
	/**
	 * A copy, so callers such as tickDevices can let devices be removed while iterating.
	 */
	public static ArrayList<Device> getDevices() { return new ArrayList<>(devices.values()); }

	public static Device getDevice(Inventory inventory) {
		// A linear scan comparing by identity; it returns null for an inventory that belongs to no
		// device.
		for (Device device : devices.values()) {
			if (device.inv == inventory) return device;
		}
		return null;
	}

	//stripped display name, else item name, else the material in words ("Iron Ingot")
	public static String getMissingName(ItemStack stack) {
		// The display name wins over the item name; a plain IRON_INGOT falls through to "Iron
		// Ingot".
		if (stack.hasItemMeta() && stack.getItemMeta().hasDisplayName()) return ChatColor.stripColor(stack.getItemMeta().getDisplayName());
		if (stack.hasItemMeta() && stack.getItemMeta().hasItemName()) return ChatColor.stripColor(stack.getItemMeta().getItemName());
		String name = "";
		for (String word : stack.getType().toString().toLowerCase().split("_")) {
			name += " " + Character.toUpperCase(word.charAt(0)) + word.substring(1);
		}
		return name.trim();
	}

	//the plainest default recipe: one block of the device's material, made in a Basic Assembler
	protected static void addDefaultRecipe(ItemStack stack, boolean premium) {
		// An existing RecipeData for the stack ends the call, so repeated calls add nothing.
		if (RecipeData.getRecipeData(stack) != null) return;
		RecipeData data = new RecipeData();
		ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
		recipe.shape("M");
		recipe.setIngredient('M', stack.getType());
		data.setRecipe(recipe);
		data.setCraftingDevice("Basic Assembler");
		data.setPremiumRecipe(premium);
		// The recipe ID is the stack's display name without color codes.
		data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName()));
	}
}
