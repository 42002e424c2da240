/*
 * Drives the item browser through chat and simulated clicks on a fresh StubServer that is started
 * before each test in a temp folder. After each test, stop asserts that no plugin errors were
 * recorded and then shuts the server down. Tests read the browser's state from the open top
 * inventory: the item names in rows 18-44, and the enchantment glow that marks an active button.
 * Slots 1-7 are category buttons, with 7 for components; slot 12 is the lookup, 47 and 51 turn the
 * page, and 49 returns to the main menu. addComponent registers extra items, so the visibility
 * rules can be checked against the debug flag and the crafting device.
 */
package com.MT.xxxtrigger50xxx;

import static org.bukkit.event.inventory.ClickType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.StubServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//The item browser: /mt items or the main menu's Items button, categories, pages, lookup, filters and item clicks
class ItemMenuTest {

	/**
	 * Titles are compared with their colour codes left in, so this constant includes them.
	 */
	static final String TITLE = ChatColor.GOLD + "" + ChatColor.BOLD + "Minetorio Items";

	@TempDir
	File dir;
	StubServer server;

	@BeforeEach
	void start() {
		server = StubServer.start(dir, "1.21.4");
		server.loadPlugin();
		server.tick(3);
	}

	@AfterEach
	void stop() {
		// Any error the plugin recorded during the test fails it here, before shutdown.
		assertEquals(List.of(), server.errors);
		server.stop();
	}

	private Inventory top(Player p) {
		return p.getOpenInventory().getTopInventory();
	}

	//the names in the item rows (slots 18-44)
	private List<String> items(Player p) {
		ArrayList<String> names = new ArrayList<>();
		// Empty slots are skipped, so the list keeps the shown order and holds up to 27 names for
		// a full page.
		for (int i = 18; i < 45; i++) if (top(p).getItem(i) != null) names.add(ChatColor.stripColor(top(p).getItem(i).getItemMeta().getDisplayName()));
		return names;
	}

	private boolean glows(Player p, int slot) {
		// A button counts as active when it carries any enchantment, which gives it the glow.
		return !top(p).getItem(slot).getEnchantments().isEmpty();
	}

	private Player open(String name, boolean op) {
		Player p = server.addPlayer(name, op);
		server.chat(p, "/mt items");
		return p;
	}

	@Test
	void opPicksComponentsLooksUpAutoAndNonOpMissesItemWithoutRecipe() {
		Player op = open("op", true);
		assertEquals(TITLE, op.getOpenInventory().getTitle());
		// Clicking 7 once filters to components. Clicking it again clears the filter, so the full
		// list, with Repeater, returns.
		server.click(op, 7, LEFT);
		assertTrue(items(op).contains("Iron Plate"));
		server.click(op, 7, LEFT);
		assertTrue(items(op).contains("Repeater"));
		server.click(op, 12, LEFT);
		// The lookup button leaves the browser so that the next chat line can be taken as the
		// search term.
		assertNotEquals(TITLE, op.getOpenInventory().getTitle());
		server.chat(op, "auto");
		server.tick(1);
		List<String> found = items(op);
		assertTrue(found.contains("Auto Logger"), found::toString);
		// The "auto" line is used as the term; one tick later only matching names are listed, and
		// no chat message carrying it is sent to the player.
		assertTrue(found.stream().allMatch(n -> n.toLowerCase().contains("auto")), found::toString);
		assertTrue(op.getMessages().stream().noneMatch(m -> m.contains("auto")));
		assertFalse(items(open("np", false)).contains("Repeater"));
	}

	@Test
	void pagesTurnWithinTheListAndTheArrowsLeadBackToTheMainMenu() {
		Player op = server.addPlayer("op", true);
		server.chat(op, "/mt");
		server.click(op, 24, LEFT);
		List<String> first = items(op);
		assertEquals(27, first.size());
		// On the first page the back arrow leaves the list unchanged.
		server.click(op, 47, LEFT);
		assertEquals(first, items(op));
		server.click(op, 51, LEFT);
		List<String> second = items(op);
		assertFalse(second.isEmpty());
		assertFalse(first.contains(second.get(0)));
		// The second page is the last, so the forward arrow leaves it unchanged.
		server.click(op, 51, LEFT);
		assertEquals(second, items(op));
		server.click(op, 7, LEFT);
		assertTrue(items(op).contains("Copper Plate"));
		server.click(op, 49, LEFT);
		assertEquals(ChatColor.GOLD + "" + ChatColor.BOLD + "Minetorio", op.getOpenInventory().getTitle());
	}

	@Test
	void categoryButtonsToggleGlowAndAreRememberedPerPlayer() {
		Player op = open("op", true);
		List<String> components = List.of("Copper Cable", "Copper Plate", "Iron Plate", "Electronic Circuit");
		server.click(op, 1, LEFT);
		assertTrue(glows(op, 1));
		server.click(op, 7, LEFT);
		// The components category shows exactly these four, in this order, and only its button
		// glows.
		assertEquals(components, items(op));
		assertTrue(glows(op, 7));
		assertFalse(glows(op, 1));
		op.closeInventory();
		server.chat(op, "/mt items");
		// The chosen category survives closing and reopening for the same player but not for
		// another.
		assertEquals(components, items(op));
		assertTrue(glows(op, 7));
		Player other = open("other", true);
		assertTrue(items(other).contains("Repeater"));
		assertFalse(glows(other, 7));
		server.click(op, 7, LEFT);
		assertTrue(items(op).contains("Repeater"));
		// Clicking the active category again clears it; no button from 1 to 7 glows, and this
		// cleared state is remembered too.
		assertTrue(IntStream.range(1, 8).noneMatch(i -> glows(op, i)));
		server.chat(op, "/mt items");
		assertTrue(items(op).contains("Repeater"));
	}

	//a Components item with its own recipe made at the given device (null: none)
	private void addComponent(Material mat, String name, String device, boolean debug) {
		ItemStack stack = new ItemStack(mat);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		// A debug item is marked with byte 1 under the plugin's debugItemKey in its persistent
		// data.
		if (debug) meta.getPersistentDataContainer().set((NamespacedKey) server.getStatic("com.MT.xxxtrigger50xxx.MineItems", "debugItemKey"), PersistentDataType.BYTE, (byte) 1);
		stack.setItemMeta(meta);
		Object data = server.create("com.MT.xxxtrigger50xxx.Recipes.RecipeData");
		// The recipe turns one iron ingot into the item; leaving the device unset means the recipe
		// has no crafting device.
		server.call(data, "setRecipe", new ShapedRecipe(new NamespacedKey("test", mat.name().toLowerCase()), stack).shape("I").setIngredient('I', Material.IRON_INGOT));
		if (device != null) server.call(data, "setCraftingDevice", device);
		// The category enum is nested in a plugin class, so it is looked up by name and its
		// COMPONENTS constant is taken via Enum.valueOf.
		Class<? extends Enum> cat = (Class<? extends Enum>) server.pluginClass("com.MT.xxxtrigger50xxx.Guide.ItemMenu$Category");
		server.call("com.MT.xxxtrigger50xxx.Guide.ItemMenu", "addItem", stack, Enum.valueOf(cat, "COMPONENTS"));
	}

	@Test
	void nonOpsSeeOnlyCraftableNonDebugItemsAndTheLookupIgnoresCase() {
		addComponent(Material.IRON_BLOCK, "Debug Plate", "Basic Assembler", true);
		addComponent(Material.GOLD_BLOCK, "Loose Plate", null, false);
		Player np = open("np", false);
		server.click(np, 7, LEFT);
		List<String> shown = items(np);
		assertTrue(shown.contains("Iron Plate"));
		// A non-op without the permission sees neither the debug item nor the one whose recipe has
		// no device.
		assertFalse(shown.contains("Debug Plate") || shown.contains("Loose Plate"), shown::toString);
		Player allowed = server.addPlayer("allowed", false);
		// MT.ALLITEMS lets a non-op see every registered item.
		allowed.addPermission("MT.ALLITEMS");
		server.chat(allowed, "/mt items");
		server.click(allowed, 7, LEFT);
		List<String> all = items(allowed);
		assertTrue(all.containsAll(List.of("Iron Plate", "Debug Plate", "Loose Plate")), all::toString);
		server.click(allowed, 12, LEFT);
		server.chat(allowed, "PLATE");
		server.tick(1);
		// "PLATE" matches names containing "Plate", so case is ignored; matches keep their order
		// from the full list.
		assertEquals(all.stream().filter(n -> n.contains("Plate")).toList(), items(allowed));
		assertEquals("Lookup >> PLATE", ChatColor.stripColor(top(allowed).getItem(12).getItemMeta().getDisplayName()));
		assertTrue(glows(allowed, 12));
		// A right click on the active lookup clears the term and restores the full list.
		server.click(allowed, 12, RIGHT);
		assertEquals(all, items(allowed));
		assertFalse(glows(allowed, 12));
	}

	@Test
	void itemClicksShowRecipesListNeedsAndHandOutItemsOnlyToOpsAndCreative() {
		Player op = open("op", true);
		server.click(op, 7, LEFT);
		// Item rows start at slot 18, so a name's index in items maps straight to its slot.
		int slot = 18 + items(op).indexOf("Iron Plate");
		// The stack is cloned before any click so that the later isSimilar checks compare against
		// the shown item.
		ItemStack plate = top(op).getItem(slot).clone();
		// Shift-left prints the recipe's ingredients to chat and adds the item to the grocery
		// list.
		server.click(op, slot, SHIFT_LEFT);
		assertTrue(op.getMessages().contains(ChatColor.WHITE + " - Iron Ingot x1"), op.getMessages()::toString);
		Object data = server.call("com.MT.xxxtrigger50xxx.PlayerData", "getPlayerData", op.getUniqueId().toString());
		assertEquals(1, ((List<?>) server.get(data, "groceryList")).size());
		server.click(op, slot, SHIFT_RIGHT);
		assertTrue(plate.isSimilar(op.getInventory().getItem(0)));
		// Each right click adds one to the cursor: two clicks give 2. A middle click then sets a
		// full stack of 64.
		server.click(op, slot, RIGHT);
		server.click(op, slot, RIGHT);
		assertTrue(plate.isSimilar(op.getItemOnCursor()));
		assertEquals(2, op.getItemOnCursor().getAmount());
		server.click(op, slot, MIDDLE);
		assertEquals(64, op.getItemOnCursor().getAmount());
		// After this click the plate that shift-right gave is gone from player slot 0.
		server.click(op, 54, SHIFT_LEFT);
		assertNull(op.getInventory().getItem(0));
		// A left click opens the recipe viewer showing the clicked item.
		server.click(op, slot, LEFT);
		assertEquals(ChatColor.GOLD + "" + ChatColor.BOLD + "Minetorio Recipes", op.getOpenInventory().getTitle());
		assertTrue(Arrays.stream(top(op).getContents()).anyMatch(plate::isSimilar));

		Player np = open("np", false);
		server.click(np, 7, LEFT);
		np.getInventory().setItem(1, new ItemStack(Material.STONE, 5));
		// For a non-op in survival none of the giving clicks hands out anything, and the stone in
		// slot 1 keeps its 5.
		for (var click : List.of(SHIFT_RIGHT, RIGHT, MIDDLE)) server.click(np, slot, click);
		server.click(np, 55, SHIFT_LEFT);
		assertTrue(np.getItemOnCursor().getType().isAir());
		assertNull(np.getInventory().getItem(0));
		assertEquals(5, np.getInventory().getItem(1).getAmount());
		// Creative mode lets a non-op take a full stack with a middle click.
		np.setGameMode(GameMode.CREATIVE);
		server.chat(np, "/mt items");
		server.click(np, slot, MIDDLE);
		assertEquals(64, np.getItemOnCursor().getAmount());
	}
}
