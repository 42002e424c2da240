/*
 * Starts the plugin twice on one data folder, ticking 130 times in each run so the delayed
 * start-up tasks finish. The second start reads the recipe files the first one saved and must not
 * duplicate the Basic Assembler recipe or its file.
 */
package com.MT.xxxtrigger50xxx;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.StubServer;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//The start job: enable, the delayed tasks, disable, and a second start on the same data folder
class StartTest {

	@TempDir
	File dir;

	private List<Recipe> basicAssemblerRecipes(StubServer server) {
		ArrayList<Recipe> found = new ArrayList<>();
		server.recipeIterator().forEachRemaining(r -> {
			// The match is on the result's display name with colour codes stripped.
			if (ChatColor.stripColor(r.getResult().getItemMeta().getDisplayName()).equals("Basic Assembler")) found.add(r);
		});
		return found;
	}

	private File[] recipeFiles(Plugin plugin, String result) {
		// Returns the files in Recipe Data whose names start with result, or null if that folder
		// is missing.
		return new File(plugin.getDataFolder(), "Recipe Data").listFiles((d, name) -> name.startsWith(result));
	}

	@Test
	void startsTwiceAndKeepsOneFreeBasicAssemblerRecipe() {
		StubServer server = StubServer.start(dir, "1.21.4");
		Plugin plugin = server.loadPlugin();
		server.tick(130);
		assertTrue(plugin.isEnabled());
		assertEquals(List.of(), server.errors);
		assertTrue(new File(plugin.getDataFolder(), "config.yml").isFile());
		assertEquals(1, basicAssemblerRecipes(server).size());
		assertEquals(1, recipeFiles(plugin, "Basic Assembler").length);
		//the flint and the sulfur gunpowder recipes
		assertEquals(2, recipeFiles(plugin, "GUNPOWDER").length);
		server.stop();

		// The same temp folder is used, so this start reads what the first one wrote.
		server = StubServer.start(dir, "1.21.4");
		plugin = server.loadPlugin();
		server.tick(130);
		assertEquals(List.of(), server.errors);
		assertEquals(1, basicAssemblerRecipes(server).size());
		assertEquals(2, recipeFiles(plugin, "GUNPOWDER").length);
		File[] files = recipeFiles(plugin, "Basic Assembler");
		assertEquals(1, files.length);
		// RecipeData.getRecipeData is looked up by the saved file's name.
		Object data = server.call("com.MT.xxxtrigger50xxx.Recipes.RecipeData", "getRecipeData", files[0].getName());
		assertNotNull(data);
		assertEquals(false, server.call(data, "isPremiumRecipe"));
		server.stop();
	}
}
