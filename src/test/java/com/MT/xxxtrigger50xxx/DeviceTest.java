/*
 * Runs the plugin on a StubServer in a temporary folder and checks the assemblers and the
 * observatory from end to end. It does this through simulated player commands, clicks, placements
 * and ticks, or by calling device methods by name through server.call. Each test calls start
 * itself, so a test can stop and start again on the same folder to see what a device keeps on
 * disk. stop runs after every test and shuts down whichever server is current. The helpers read
 * colour-stripped item names, find a slot by its shown name, build plugin components and read the
 * device's info lore at slot 4.
 */
package com.MT.xxxtrigger50xxx;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.*;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//The devices' job: place, open, select a recipe, craft, power, restart, break
class DeviceTest {

	/**
	 * The tests reach plugin classes only by these name strings through the server. DEV is the
	 * device base class and BA is the basic assembler.
	 */
	static final String PKG = "com.MT.xxxtrigger50xxx.", DEV = PKG + "Devices.Device", BA = PKG + "Devices.Manufactoring.BasicAssembler";

	@TempDir
	File dir;
	/**
	 * Both fields are replaced on every start, so after a restart they point at the new server and
	 * plugin.
	 */
	StubServer server;
	Plugin plugin;

	private void start() {
		server = StubServer.start(dir, "1.21.4");
		plugin = server.loadPlugin();
		server.tick(130);
	}

	@AfterEach
	void stop() {
		// Only the current server is stopped here; a test that restarted leaves its second server
		// to be shut down by this.
		server.stop();
	}

	private Location at(World world) {
		// These are the same coordinates the tests click, place and break at, so
		// getDevice(at(world)) finds a device that a player placed there.
		return new Location(world, 3, 64, 3);
	}

	private static String name(ItemStack s) {
		// An empty slot gives null. A set display name is returned with its colours stripped;
		// otherwise the material's enum name is used, so an unnamed iron ingot reads "IRON_INGOT",
		// as the drop map below expects.
		return s == null ? null : s.getItemMeta().hasDisplayName() ? ChatColor.stripColor(s.getItemMeta().getDisplayName()) : s.getType().name();
	}

	private static int slotNamed(Inventory inv, String name) {
		// Returns the first slot whose name matches, and throws AssertionError so the test fails
		// when no slot shows the name.
		for (int i = 0; i < inv.getSize(); i++) if (name.equals(name(inv.getItem(i)))) return i;
		throw new AssertionError(name + " not shown");
	}

	private ItemStack component(String name, int amount) {
		ItemStack s = (ItemStack) server.call(PKG + "MineItems", "getIndustrialComponent", name);
		s.setAmount(amount);
		return s;
	}

	private static String info(Inventory inv) {
		// Joining the lore lines with "|" lets a contains check match a phrase that sits in any
		// one line.
		return String.join("|", inv.getItem(4).getItemMeta().getLore());
	}

	//picks that result in the device's recipe selector, which returns to the device
	private Inventory select(Player p, Object device, String result) {
		// The selector is opened directly, without placing the device. The inventory returned is
		// whatever is open after the click, which is the device's own inventory.
		server.call(BA, "openRecipeSelector", p, device);
		server.click(p, slotNamed(p.getOpenInventory().getTopInventory(), result), ClickType.LEFT);
		return p.getOpenInventory().getTopInventory();
	}

	@Test
	void placedBasicAssemblerCraftsTheRecipeChosenInItsSelector() {
		start();
		Player p = server.addPlayer("Ann", true);
		server.chat(p, "/mt items");
		// A shift-right click in the item browser hands the op one Basic Assembler, which the next
		// call places.
		server.click(p, slotNamed(p.getOpenInventory().getTopInventory(), "Basic Assembler"), ClickType.SHIFT_RIGHT);
		server.place(p, 3, 64, 3);
		// Placing the device spawns exactly one ItemDisplay entity as its visible model.
		assertEquals(1, p.getWorld().getEntitiesByClass(ItemDisplay.class).size());
		server.rightClickBlock(p, 3, 64, 3);
		Inventory inv = p.getOpenInventory().getTopInventory();
		// Slot 22 is the recipe button, and a barrier there means no recipe is chosen yet.
		assertEquals(Material.BARRIER, inv.getItem(22).getType());
		server.click(p, 22, ClickType.LEFT);
		Inventory selector = p.getOpenInventory().getTopInventory();
		assertEquals("Clear Recipe", name(selector.getItem(0)));
		server.click(p, slotNamed(selector, "Electronic Circuit"), ClickType.LEFT);
		// assertSame checks that the selector returns to the very same Inventory object, so later
		// reads of inv see the device's live contents.
		assertSame(inv, p.getOpenInventory().getTopInventory());
		assertEquals("Electronic Circuit", name(inv.getItem(22)));

		p.getInventory().setItem(1, component("Copper Cable", 3));
		p.getInventory().setItem(2, component("Iron Plate", 1));
		// These two clicks move the cable stack from the player's part of the view into device
		// input slot 0.
		server.click(p, 28, ClickType.LEFT);
		server.click(p, 0, ClickType.LEFT);
		server.tick(100);
		assertNull(inv.getItem(15));
		assertTrue(info(inv).contains("Missing Ingredient - Iron Plate"), info(inv));
		// Clicking the info item copies the missing ingredients into the player's PlayerData
		// grocery list, which holds one entry here, for Iron Plate.
		server.click(p, 4, ClickType.LEFT);
		List<?> needed = (List<?>) server.get(server.call(PKG + "PlayerData", "getPlayerData", p.getUniqueId().toString()), "groceryList");
		assertEquals(1, needed.size());
		assertTrue(needed.get(0).toString().contains("Iron Plate"));

		server.click(p, 29, ClickType.SHIFT_LEFT);
		server.tick(100);
		assertEquals("Electronic Circuit", name(inv.getItem(15)));
		// The nine inputs form a 3x3 block (0-2, 9-11, 18-20); the circuit craft used up all 3
		// cables and the 1 plate.
		assertEquals(List.of(), List.of(0, 1, 2, 9, 10, 11, 18, 19, 20).stream().filter(s -> inv.getItem(s) != null).toList());
		assertEquals(List.of(), server.errors);
	}

	@Test
	void fullOutputWaitsAndARestartKeepsTheDeviceUntilItIsBroken() {
		start();
		Player p = server.addPlayer("Ann", true);
		Inventory inv = select(p, server.create(BA, at(p.getWorld())), "Iron Plate");
		inv.setItem(0, new ItemStack(Material.IRON_INGOT, 2));
		// Output slots 15-17 are all filled with stone, so a finished item would have nowhere to
		// go.
		for (int s = 15; s <= 17; s++) inv.setItem(s, new ItemStack(Material.STONE));
		server.tick(100);
		assertTrue(info(inv).contains("No output space"), info(inv));
		// While the output is full, nothing is consumed: both ingots stay.
		assertEquals(2, inv.getItem(0).getAmount());
		// The temp folder outlives this stop, so the next start loads the saved device from it.
		server.stop();

		start();
		p = server.addPlayer("Ann", true);
		server.rightClickBlock(p, 3, 64, 3);
		inv = p.getOpenInventory().getTopInventory();
		assertEquals("Iron Plate", name(inv.getItem(22)));
		// Freeing slot 15 lets one craft finish, which takes 1 of the 2 ingots.
		inv.setItem(15, null);
		server.tick(100);
		assertEquals("Iron Plate", name(inv.getItem(15)));
		assertEquals(1, inv.getItem(0).getAmount());

		server.breakBlock(p, 3, 64, 3);
		Map<String, Integer> drops = new HashMap<>();
		for (Item item : p.getWorld().getEntitiesByClass(Item.class)) drops.merge(name(item.getItemStack()), item.getItemStack().getAmount(), Integer::sum);
		// Breaking the device drops its item and everything left in it: 1 ingot, the 1 plate and
		// the 2 stacks of stone in slots 16 and 17.
		assertEquals(Map.of("Basic Assembler", 1, "IRON_INGOT", 1, "Iron Plate", 1, "STONE", 2), drops);
		assertEquals(List.of(), p.getWorld().getEntitiesByClass(ItemDisplay.class));
		assertNull(server.call(DEV, "getDevice", at(p.getWorld())));
		// The device's save file is deleted as well, which leaves the Devices folder empty.
		assertEquals(0, new File(plugin.getDataFolder(), "Devices").list().length);
		assertEquals(List.of(), server.errors);
	}

	@Test
	void withThePowerSystemAnAssemblerCraftsOnlyWithAGeneratorInRange() {
		start();
		assertEquals(false, server.call(PKG + "MineMain", "usingPowerSystem"));
		// The power system is off by default and is switched on here for this server's run only.
		server.setStatic(PKG + "MineMain", "powerSystem", true);
		Player p = server.addPlayer("Ann", true);
		// A device made with a null location is used only to obtain its item stack; the real
		// device comes from placing that item.
		p.getInventory().setItem(0, (ItemStack) server.call(server.create(BA, (Object) null), "getDeviceStack"));
		server.place(p, 3, 64, 3);
		Object device = server.call(DEV, "getDevice", at(p.getWorld()));
		Inventory inv = select(p, device, "Iron Plate");
		inv.setItem(0, new ItemStack(Material.IRON_INGOT, 2));
		server.tick(100);
		assertTrue(info(inv).contains("Not Enough Power"), info(inv));
		assertNull(inv.getItem(15));

		p.getInventory().setItem(0, (ItemStack) server.call(server.create(PKG + "Devices.Generators.SolarPanel", (Object) null), "getDeviceStack"));
		// The solar panel goes 5 blocks along z from the assembler; after this, crafting succeeds.
		server.place(p, 3, 64, 8);
		server.tick(100);
		assertEquals("Iron Plate", name(inv.getItem(15)));
		// The grid's itemLog records net item flow: one plate made (+1) and one ingot used (-1).
		assertEquals(Map.of("Iron Plate", 1, "Iron Ingot", -1), server.get(server.call(device, "getGrid"), "itemLog"));
		assertEquals(List.of(), server.errors);
	}

	//an Advanced Assembler set to a Plastic Bar recipe of coal and 10 petrol; the premium recipe is disabled in the free build, so this one is made directly
	private Object plasticBarAssembler(RecipeChoice coal) throws ReflectiveOperationException {
		// start is called here, so each test that uses this helper must not call start as well.
		start();
		Object device = server.create(PKG + "Devices.Manufactoring.AdvancedAssembler", at(server.getWorld("world")));
		ItemStack liquid = new ItemStack(Material.WATER_BUCKET);
		ItemMeta meta = liquid.getItemMeta();
		// The petrol ingredient is a bucket carrying this display name. The assembler reads it as
		// a stored-liquid requirement, as the "10 PETROL" message below shows.
		meta.setDisplayName("LIQUID:PETROL:10");
		liquid.setItemMeta(meta);
		ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey("test", "plastic"), component("Plastic Bar", 1));
		recipe.shape("CP");
		recipe.setIngredient('C', coal);
		recipe.setIngredient('P', new RecipeChoice.ExactChoice(liquid));
		Object data = server.create(PKG + "Recipes.RecipeData");
		server.call(data, "setRecipe", recipe);
		server.call(data, "setCraftingDevice", "Advanced Assembler");
		// The public field links the device to the recipe data by that data's file name.
		device.getClass().getField("recipeDataFileName").set(device, server.call(data, "getFileName"));
		return device;
	}

	@Test
	void advancedAssemblerNeedsTheRecipesLiquid() throws ReflectiveOperationException {
		Object device = plasticBarAssembler(new RecipeChoice.MaterialChoice(Material.COAL));
		Inventory inv = (Inventory) server.call(device, "getInventory");
		inv.setItem(0, new ItemStack(Material.COAL));
		// action makes one craft attempt and updateUI refreshes the info lore that the assertion
		// reads.
		server.call(device, "action");
		server.call(device, "updateUI");
		assertTrue(info(inv).contains("Not enough stored PETROL") && info(inv).contains("10 PETROL"), info(inv));

		Object petrol = server.pluginClass(DEV + "$LiquidType").getField("PETROL").get(null);
		server.call(device, "addLiquid", petrol, 10);
		server.call(device, "action");
		assertEquals("Plastic Bar", name(inv.getItem(15)));
		assertNull(inv.getItem(0));
		// Exactly 10 petrol was added and exactly 10 was used, so the store falls to 0.
		assertEquals(0, server.call(device, "getStoredLiquid", petrol));

		//its recipe deleted, it shows none
		server.call(server.call(PKG + "Recipes.RecipeData", "getRecipeData", device.getClass().getField("recipeDataFileName").get(device)), "removeRecipeData");
		server.call(device, "updateUI");
		assertEquals(Material.BARRIER, inv.getItem(22).getType());
	}

	@Test
	void aMaterialChoiceIngredientIsMetByAnyOfItsMaterials() throws ReflectiveOperationException {
		Object device = plasticBarAssembler(new RecipeChoice.MaterialChoice(Material.COAL, Material.CHARCOAL));
		Inventory inv = (Inventory) server.call(device, "getInventory");
		// 15 petrol covers the 10 needed, so only the charcoal decides the result.
		server.call(device, "addLiquid", server.pluginClass(DEV + "$LiquidType").getField("PETROL").get(null), 15);
		inv.setItem(0, new ItemStack(Material.CHARCOAL));
		server.call(device, "action");
		assertEquals("Plastic Bar", name(inv.getItem(15)));
		assertNull(inv.getItem(0));
	}

	@Test
	void observatoryMakesAPackEveryHundredActionsOnAPlanetAndEveryActionInSpace() {
		start();
		Object device = server.create(PKG + "Devices.Spaceship.Observatory", at(server.getWorld("world")));
		server.call(device, "action");
		assertEquals("Missing spyglass", server.call(device, "getFailReason"));
		Inventory inv = (Inventory) server.call(device, "getInventory");
		inv.setItem(9, new ItemStack(Material.SPYGLASS, 2));
		// The first 99 actions on a normal world produce nothing. The 100th produces a pack and
		// uses one of the two spyglasses.
		for (int i = 0; i < 99; i++) server.call(device, "action");
		assertNull(inv.getItem(15));
		server.call(device, "action");
		assertEquals("Space Science Pack", name(inv.getItem(15)));
		assertEquals(1, inv.getItem(9).getAmount());

		// A world named MT_world_space counts as space, so a single action makes a pack and uses
		// up the last spyglass.
		device = server.create(PKG + "Devices.Spaceship.Observatory", at(server.createWorld(new WorldCreator("MT_world_space"))));
		inv = (Inventory) server.call(device, "getInventory");
		inv.setItem(9, new ItemStack(Material.SPYGLASS));
		server.call(device, "action");
		assertEquals("Space Science Pack", name(inv.getItem(15)));
		assertNull(inv.getItem(9));
	}
}
