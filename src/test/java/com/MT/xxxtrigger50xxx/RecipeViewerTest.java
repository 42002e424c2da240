/*
 * Tests the recipe viewer and editor by chat and clicks on a StubServer. It checks both what the
 * viewer shows and what it registers in the server's recipe list and saves under the Recipe Data
 * folder. Results are listed in the nine LIST slots, paged forward by slot 50 and back by 48. A
 * selected recipe shows its 3x3 grid from slot 10, its result at 15 and its station at 38; slot 2
 * confirms an edit, slot 49 filters and slot 53 returns. Each test starts its own server and stops
 * it at the end, so a test can restart and check what persisted.
 */
package com.MT.xxxtrigger50xxx;

import static org.bukkit.event.inventory.ClickType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.StubServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//The recipe viewer and editor (MineRecipes.openRecipeViewer), driven through the stand-in
class RecipeViewerTest {

	/**
	 * The list is a 3x3 block of slots: 14-16, 23-25 and 32-34.
	 */
	private static final int[] LIST = {14, 15, 16, 23, 24, 25, 32, 33, 34};

	@TempDir
	File dir;

	private StubServer start() {
		StubServer server = StubServer.start(dir, "1.21.4");
		server.loadPlugin();
		server.tick(130);
		return server;
	}

	private static ItemStack at(Player p, int slot) {
		return p.getOpenInventory().getTopInventory().getItem(slot);
	}

	private static String name(ItemStack stack) {
		// An empty slot gives null.
		return stack == null ? null : ChatColor.stripColor(stack.getItemMeta().getDisplayName());
	}

	private static ItemStack named(String name) {
		// Two stacks made here differ only in display name, so isSimilar tells them apart by name.
		ItemStack stack = new ItemStack(Material.DIAMOND);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		stack.setItemMeta(meta);
		return stack;
	}

	//pages on until an entry similar to the stack shows, then clicks it
	private static void select(StubServer server, Player p, ItemStack stack) {
		// Looks through at most 20 pages, clicking the forward arrow after each, and fails the
		// test if the stack never shows.
		for (int page = 0; page < 20; page++, server.click(p, 50, LEFT)) {
			for (int slot : LIST) {
				if (stack.isSimilar(at(p, slot))) {
					server.click(p, slot, LEFT);
					return;
				}
			}
		}
		fail("not listed: " + name(stack));
	}

	//every entry from the current page to the last
	private static List<String> listed(StubServer server, Player p) {
		ArrayList<String> names = new ArrayList<>();
		// Stops once a forward click leaves the first entry unchanged. With pages A and B, for
		// example, the click after B stays on B, so B's first name equals the saved one and the
		// loop ends after B is read once.
		for (String first = null; !name(at(p, 14)).equals(first); server.click(p, 50, LEFT)) {
			first = name(at(p, 14));
			for (int slot : LIST) if (at(p, slot) != null) names.add(name(at(p, slot)));
		}
		return names;
	}

	private static List<ShapedRecipe> recipesFor(StubServer server, ItemStack result) {
		ArrayList<ShapedRecipe> found = new ArrayList<>();
		// Scans every recipe on the server and keeps those whose result matches by isSimilar,
		// casting each to ShapedRecipe.
		server.recipeIterator().forEachRemaining(r -> {
			if (result.isSimilar(r.getResult())) found.add((ShapedRecipe) r);
		});
		return found;
	}

	private static long ingredients(ShapedRecipe recipe) {
		// The count of non-null choices is the number of filled grid cells.
		return recipe.getChoiceMap().values().stream().filter(c -> c != null).count();
	}

	@Test
	void opCraftsANewRecipeAtTheCraftingTableThatSurvivesARestartUntilDeleted() {
		StubServer server = start();
		Player op = server.addPlayer("op", true);
		ItemStack gem = named("Red Gem");
		server.chat(op, "/mt recipes");
		server.click(op, 4, LEFT);
		//before a recipe is selected the crafted-at pane does nothing
		server.click(op, 38, LEFT);
		server.click(op, 38, RIGHT);
		assertEquals(List.of(), server.errors);
		op.setItemOnCursor(gem);
		// Placing the gem on slot 14 makes it the result shown at 15. The barrier at 20 marks an
		// empty grid cell.
		server.click(op, 14, LEFT);
		assertTrue(gem.isSimilar(at(op, 15)));
		assertEquals(Material.BARRIER, at(op, 20).getType());
		op.setItemOnCursor(new ItemStack(Material.IRON_INGOT));
		server.click(op, 20, LEFT);
		// Once an ingredient is placed, the lime concrete confirm button appears at slot 2.
		assertEquals(Material.LIME_CONCRETE, at(op, 2).getType());
		server.click(op, 20, LEFT);
		server.click(op, 2, LEFT);
		// After confirming, one click on 38 sets the Crafting Table and registers the recipe under
		// key minetorio:redgem1.
		server.click(op, 38, LEFT);
		assertEquals("Crafted At >> Crafting Table", name(at(op, 38)));
		List<ShapedRecipe> recipes = recipesFor(server, gem);
		assertEquals(1, recipes.size());
		assertEquals("minetorio:redgem1", recipes.get(0).getKey().toString());

		//a new craft named "Red Gem Dust" makes the next save rename "Red Gem_1": the recipe moves to the new key with the new shape
		op.setItemOnCursor(named("Red Gem Dust"));
		server.click(op, 14, LEFT);
		select(server, op, gem);
		op.setItemOnCursor(new ItemStack(Material.GOLD_INGOT));
		server.click(op, 30, LEFT);
		server.click(op, 30, LEFT);
		server.click(op, 2, LEFT);
		recipes = recipesFor(server, gem);
		assertEquals(1, recipes.size());
		// The edited recipe now sits under minetorio:redgem2 and has both ingredients, iron and
		// gold.
		assertEquals("minetorio:redgem2", recipes.get(0).getKey().toString());
		assertEquals(2, ingredients(recipes.get(0)));
		//the station cycle registers the recipe with the server only at the Crafting Table
		for (String station : new String[] {"Basic Assembler", "Advanced Assembler", "Nowhere", "Crafting Table"}) {
			server.click(op, 38, LEFT);
			assertEquals("Crafted At >> " + station, name(at(op, 38)));
			assertEquals(station.equals("Crafting Table") ? 1 : 0, recipesFor(server, gem).size());
		}
		assertEquals(List.of(), server.errors);
		server.stop();

		server = start();
		// After the restart the saved recipe is registered again before any player acts.
		assertEquals(1, recipesFor(server, gem).size());
		op = server.addPlayer("op", true);
		server.chat(op, "/mt recipes");
		select(server, op, gem);
		assertEquals(Material.IRON_INGOT, at(op, 10).getType());
		assertEquals(Material.GOLD_INGOT, at(op, 30).getType());
		// A right click on 38 deletes the recipe: it is unregistered and its file "Red Gem_2" is
		// removed.
		server.click(op, 38, RIGHT);
		assertEquals(List.of(), recipesFor(server, gem));
		File recipeData = new File(dir, "plugins/Minetorio/Recipe Data");
		assertFalse(new File(recipeData, "Red Gem_2").exists());
		assertEquals(List.of(), server.errors);
		server.stop();
	}

	private static List<String> page(Player p) {
		ArrayList<String> names = new ArrayList<>();
		for (int slot : LIST) names.add(name(at(p, slot)));
		return names;
	}

	@Test
	void pageFilterAndLockedToggleAreRememberedPerPlayer() {
		StubServer server = start();
		Player bob = server.addPlayer("bob", false);
		server.chat(bob, "/mt recipes");
		List<String> first = page(bob);
		// Paging forward shows different entries, and reopening returns to the page last shown for
		// that player.
		server.click(bob, 50, LEFT);
		List<String> second = page(bob);
		assertNotEquals(first, second);
		server.chat(bob, "/mt recipes");
		assertEquals(second, page(bob));
		server.click(bob, 48, LEFT);
		server.chat(bob, "/mt recipes");
		assertEquals(first, page(bob));

		//technology progression is off in the free build: showing locked recipes lists the same
		String showing = ChatColor.WHITE + "" + ChatColor.BOLD + " Showing Locked Recipes";
		// A right click on 49 toggles locked recipes, and the setting survives reopening.
		server.click(bob, 49, RIGHT);
		assertTrue(at(bob, 49).getItemMeta().getLore().contains(showing));
		assertEquals(first, page(bob));
		server.chat(bob, "/mt recipes");
		assertTrue(at(bob, 49).getItemMeta().getLore().contains(showing));
		server.click(bob, 49, RIGHT);
		assertTrue(at(bob, 49).getItemMeta().getLore().contains(showing.replace("Showing", "Hiding")));

		//None, Crafting Table, Basic Assembler, Advanced Assembler: each station lists only its own recipes
		assertEquals(Material.BARRIER, at(bob, 49).getType());
		for (Material station : new Material[] {Material.CRAFTING_TABLE, Material.LOOM, Material.SMITHING_TABLE}) {
			server.click(bob, 49, LEFT);
			assertEquals(station, at(bob, 49).getType());
			for (int slot : LIST) {
				if (at(bob, slot) == null) continue;
				server.click(bob, slot, LEFT);
				// Every listed recipe under a station filter shows that station's icon at 38.
				assertEquals(station, at(bob, 38).getType());
			}
		}
		// The fourth left click wraps back to no filter, and one more selects the Crafting Table,
		// which reopening keeps.
		server.click(bob, 49, LEFT);
		assertEquals(first, page(bob));
		server.click(bob, 49, LEFT);
		server.chat(bob, "/mt recipes");
		assertEquals(Material.CRAFTING_TABLE, at(bob, 49).getType());

		Player ann = server.addPlayer("ann", false);
		server.chat(ann, "/mt recipes");
		// Another player starts with no filter and on the first page.
		assertEquals(Material.BARRIER, at(ann, 49).getType());
		assertEquals(first, page(ann));
		assertEquals(List.of(), server.errors);
		server.stop();
	}

	@Test
	void selectingAResultShowsItsGridAndStationAndOnlyFreeRecipesAreListed() {
		StubServer server = start();
		Player bob = server.addPlayer("bob", false);
		server.chat(bob, "/mt");
		server.click(bob, 14, LEFT);
		select(server, bob, (ItemStack) server.call("com.MT.xxxtrigger50xxx.MineItems", "getGrenadeStack"));
		//shape FIF / CCC / FIF, row by row from slot 10
		String[] grid = {"FLINT", "IRON_TRAPDOOR", "FLINT", "COAL", "COAL", "COAL", "FLINT", "IRON_TRAPDOOR", "FLINT"};
		// Cell i sits at 10 + column + 9 × row; for example, i = 4, the middle cell, is slot 10 +
		// 1 + 9 = 20.
		for (int i = 0; i < 9; i++) assertEquals(grid[i], at(bob, 10 + i % 3 + i / 3 * 9).getType().name());
		assertEquals("Crafted At >> Crafting Table", name(at(bob, 38)));
		//an ingredient with its own recipe opens the viewer on it, selected: Iron Plate, one iron ingot
		server.click(bob, 11, LEFT);
		assertEquals(Material.IRON_INGOT, at(bob, 10).getType());
		assertNull(at(bob, 11));
		assertEquals("Crafted At >> Basic Assembler", name(at(bob, 38)));
		server.click(bob, 53, LEFT);
		assertEquals("Minetorio", ChatColor.stripColor(bob.getOpenInventory().getTitle()));

		//free build: the list holds exactly the non-premium recipes that have a station
		Player ann = server.addPlayer("ann", false);
		server.chat(ann, "/mt recipes");
		List<String> free = new ArrayList<>();
		for (Object data : (List<?>) server.call("com.MT.xxxtrigger50xxx.Recipes.RecipeData", "getALLRecipeData")) {
			if (!(Boolean) server.call(data, "isPremiumRecipe") && server.call(data, "getCraftingDevice") != null) free.add(name((ItemStack) server.call(data, "getResult")));
		}
		List<String> listed = listed(server, ann);
		// The listed and collected names match in count and content.
		assertEquals(free.size(), listed.size());
		assertTrue(listed.containsAll(free));

		//from the item browser: the clicked item arrives selected; one without a recipe shows the barrier
		Player op = server.addPlayer("op", true);
		server.chat(op, "/mt items");
		int carpet = 18;
		while (!"Any Carpet".equals(name(at(op, carpet)))) carpet++;
		server.click(op, carpet, LEFT);
		assertEquals("Any Carpet", name(at(op, 15)));
		assertEquals(Material.BARRIER, at(op, 20).getType());
		// An item without a recipe shows a barrier in the grid and a glass pane in place of a
		// station.
		assertEquals(Material.ORANGE_STAINED_GLASS_PANE, at(op, 38).getType());
		server.click(op, 53, LEFT);
		assertEquals("Minetorio Items", ChatColor.stripColor(op.getOpenInventory().getTitle()));
		assertEquals(List.of(), server.errors);
		server.stop();
	}

	@Test
	void aRecipeSetAgainWithAnotherResultIsNamedAfterAndReturnsTheNewResult() {
		StubServer server = start();
		Object data = server.create("com.MT.xxxtrigger50xxx.Recipes.RecipeData");
		for (String gem : new String[] {"Red Gem", "Blue Gem"}) {
			ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey("test", "gem"), named(gem));
			recipe.shape("I");
			recipe.setIngredient('I', Material.IRON_INGOT);
			server.call(data, "setRecipe", recipe);
		}
		// The second setRecipe replaces the first, so the result and the file name both follow the
		// last one, "Blue Gem_1".
		assertEquals("Blue Gem", name((ItemStack) server.call(data, "getResult")));
		assertEquals("Blue Gem_1", server.call(data, "getFileName"));
		server.stop();
	}

	//the registered recipe's ingredient materials, row by row
	private static List<Material> grid(ShapedRecipe recipe) {
		ArrayList<Material> mats = new ArrayList<>();
		// Reads each shape character's choice and records its item type, giving the grid as
		// materials row by row.
		for (String row : recipe.getShape()) for (char c : row.toCharArray()) mats.add(recipe.getChoiceMap().get(c).getItemStack().getType());
		return mats;
	}

	@Test
	void confirmingAnUnchangedEditOfAMaterialChoiceRecipeKeepsItsGridAndCraftingRecipe() {
		StubServer server = start();
		Player op = server.addPlayer("op", true);
		ItemStack grenade = (ItemStack) server.call("com.MT.xxxtrigger50xxx.MineItems", "getGrenadeStack");
		// The grenade's registered grid is captured before the edit so that a no-change confirm
		// can be compared with it.
		List<Material> before = grid(recipesFor(server, grenade).get(0));
		server.chat(op, "/mt recipes");
		server.click(op, 4, LEFT);
		select(server, op, grenade);
		// Clicking a grid cell in the editor is enough to bring up the confirm button, and
		// confirming without changes must keep a single recipe with the same grid.
		server.click(op, 10, LEFT);
		assertEquals(Material.LIME_CONCRETE, at(op, 2).getType());
		server.click(op, 2, LEFT);
		List<ShapedRecipe> recipes = recipesFor(server, grenade);
		assertEquals(1, recipes.size());
		assertEquals(before, grid(recipes.get(0)));
		server.chat(op, "/mt recipes");
		select(server, op, grenade);
		String[] cells = {"FLINT", "IRON_TRAPDOOR", "FLINT", "COAL", "COAL", "COAL", "FLINT", "IRON_TRAPDOOR", "FLINT"};
		for (int i = 0; i < 9; i++) assertEquals(cells[i], at(op, 10 + i % 3 + i / 3 * 9).getType().name());
		assertEquals(List.of(), server.errors);
		server.stop();
	}
}
