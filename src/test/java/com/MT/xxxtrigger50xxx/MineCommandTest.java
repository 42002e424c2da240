/*
 * Tests the /mt command, its sub-commands, tab completion and the main menu's buttons by sending
 * commands and clicking slots as op and non-op players. start and stop are separate from the JUnit
 * lifecycle, so restart can stop and start again on the same temp folder. That lets tests confirm
 * that sharing choices and table items are saved and read back. Titles are compared with colours
 * stripped, and the helpers pair a click or an /mt with the title expected after it. stop asserts
 * that no plugin errors were recorded, both on restart and after each test.
 */
package com.MT.xxxtrigger50xxx;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.StubServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//The /mt command, its tab completion and the main menu's buttons
class MineCommandTest {

	@TempDir
	File dir;

	/**
	 * Replaced on each restart; players from before a restart must be added again.
	 */
	StubServer server;

	private void start() {
		server = StubServer.start(dir, "1.21.4");
		server.loadPlugin();
		server.tick(3);
	}

	private void restart() {
		// Running stop here also checks for errors recorded before the restart.
		stop();
		start();
	}

	@AfterEach
	void stop() {
		assertEquals(List.of(), server.errors);
		server.stop();
	}

	private static String title(Player p) {
		return ChatColor.stripColor(p.getOpenInventory().getTitle());
	}

	private static Material at(Player p, int slot) {
		ItemStack stack = p.getOpenInventory().getTopInventory().getItem(slot);
		// An empty slot gives null rather than a material.
		return stack == null ? null : stack.getType();
	}

	private static List<String> lore(Player p, int slot) {
		return p.getOpenInventory().getTopInventory().getItem(slot).getItemMeta().getLore().stream().map(ChatColor::stripColor).toList();
	}

	private void click(Player p, int slot, ClickType type, String expectedTitle) {
		server.click(p, slot, type);
		assertEquals(expectedTitle, title(p));
	}

	//closes what is open first, so only /mt can show the menu
	private void mt(Player p, String expectedTitle) {
		p.closeInventory();
		server.chat(p, "/mt");
		assertEquals(expectedTitle, title(p));
	}

	@Test
	void opsMtOpensTheMainMenuAndReopensTheItemBrowser() {
		start();
		Player op = server.addPlayer("Op", true);
		mt(op, "Minetorio");
		// For ops, slot 4 holds the config and tables button and slot 8 holds a gold block;
		// non-ops get glass panes there.
		assertEquals(Material.REDSTONE_BLOCK, at(op, 4));
		assertEquals(Material.GOLD_BLOCK, at(op, 8));
		click(op, 24, ClickType.LEFT, "Minetorio Items");
		// /mt reopens the last menu shown, here the item browser, rather than the main menu.
		mt(op, "Minetorio Items");
		server.chat(op, "/mt config");
		assertEquals("Minetorio Config Editor", title(op));

		Player bob = server.addPlayer("Bob", false);
		mt(bob, "Minetorio");
		assertEquals(Material.ORANGE_STAINED_GLASS_PANE, at(bob, 4));
		assertEquals(Material.ORANGE_STAINED_GLASS_PANE, at(bob, 8));
		server.chat(bob, "/mt config");
		// A non-op's /mt config is refused: the menu stays as it was and the last message explains
		// why.
		assertEquals("Minetorio", title(bob));
		assertTrue(bob.getMessages().get(bob.getMessages().size() - 1).contains("Only operators"));
	}

	@Test
	void eachButtonAndSubCommandOpensItsMenuAndMtReopensIt() throws IOException {
		//space content registers a technology (the observatory's)
		File config = new File(dir, "plugins/Minetorio/config.yml");
		// The config is written before start so that the plugin reads it as it loads.
		config.getParentFile().mkdirs();
		Files.writeString(config.toPath(), "Use Space Content: true\n");
		start();
		Player op = server.addPlayer("Op", true);
		//button slot, sub-command, title, slot of the menu's return arrow
		String[][] menus = { { "20", "research", "Research", "49" }, { "12", "guide", "Minetorio Guide", "22" }, { "14", "recipes", "Minetorio Recipes", "53" },
				{ "24", "items", "Minetorio Items", "49" }, { "22", "sharing", "Factory Sharing", "49" } };
		for (String[] m : menus) {
			server.chat(op, "/mt " + m[1]);
			assertEquals(m[2], title(op));
			mt(op, m[2]);
			// For each menu, the sub-command opens it and /mt reopens it. Its return arrow leads
			// to the main menu, the menu's button opens it again, and /mt keeps it.
			click(op, Integer.parseInt(m[3]), ClickType.LEFT, "Minetorio");
			click(op, Integer.parseInt(m[0]), ClickType.LEFT, m[2]);
			mt(op, m[2]);
		}
		server.chat(op, "/mt research");
		assertEquals("Observation", ChatColor.stripColor(op.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getDisplayName()));
		assertTrue(lore(op, 0).containsAll(List.of("The observatory is used to generate space", " - Automation Science Pack x20", " - Chemical Science", " Researched: Yes")));
		// Only one technology, Observation, is listed, so slot 1 is empty.
		assertNull(at(op, 1));
		//the guide's "Last" is the page last open; its return arrows lead back to the main menu, which /mt then keeps
		server.chat(op, "/mt guide");
		click(op, 10, ClickType.LEFT, "Power");
		assertTrue(lore(op, 0).contains("Industrial Device"));
		mt(op, "Power");
		click(op, 49, ClickType.LEFT, "Minetorio Guide");
		click(op, 22, ClickType.LEFT, "Minetorio");
		mt(op, "Minetorio");
		click(op, 4, ClickType.LEFT, "Minetorio Config Editor");
		mt(op, "Minetorio");
		// A left click on slot 4 opens the config editor and a right click opens the tables.
		click(op, 4, ClickType.RIGHT, "Minetorio Tables");
		mt(op, "Minetorio");
		click(op, 31, ClickType.LEFT, "Minetorio");
		// Slot 31 keeps the main menu open and sends a message containing a link.
		assertTrue(op.getMessages().get(op.getMessages().size() - 1).contains("https://"));
		server.chat(op, "/mt what");
		// An unknown sub-command is answered with the list of valid ones.
		assertTrue(op.getMessages().get(op.getMessages().size() - 1).contains("/mt research, /mt guide, /mt recipes, /mt items, /mt sharing, /mt config"));
	}

	@Test
	void tabCompletionOffersMatchingSubCommandsConfigOnlyToOps() {
		start();
		Player op = server.addPlayer("Op", true), bob = server.addPlayer("Bob", false);
		var mt = server.getPluginCommand("mt");
		assertEquals(List.of("research", "guide", "recipes", "items", "sharing", "config"), mt.tabComplete(op, "mt", new String[] { "" }));
		assertEquals(List.of("research", "guide", "recipes", "items", "sharing"), mt.tabComplete(bob, "mt", new String[] { "" }));
		// Prefix matching ignores case: "R" matches research and recipes.
		assertEquals(List.of("research", "recipes"), mt.tabComplete(bob, "mt", new String[] { "R" }));
		assertEquals(List.of("config"), mt.tabComplete(op, "mt", new String[] { "co" }));
		assertEquals(List.of(), mt.tabComplete(bob, "mt", new String[] { "co" }));
		// Past the first argument nothing is offered.
		assertEquals(List.of(), mt.tabComplete(op, "mt", new String[] { "guide", "" }));
	}

	@Test
	void sharingTogglesAPlayerAndKeepsItAfterARestart() {
		start();
		Player ann = server.addPlayer("Ann", false), bob = server.addPlayer("Bob", false);
		server.chat(ann, "/mt sharing");
		// The sharing menu lists the other online players, here only Bob.
		assertEquals("Bob", ChatColor.stripColor(ann.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getDisplayName()));
		assertNull(at(ann, 1));
		assertTrue(lore(ann, 0).contains(" Sharing: No"));
		Object data = server.call("com.MT.xxxtrigger50xxx.PlayerData", "getPlayerData", ann.getUniqueId().toString());
		String bobId = bob.getUniqueId().toString();
		server.click(ann, 0, ClickType.LEFT);
		assertTrue(lore(ann, 0).contains(" Sharing: Yes"));
		// Each click toggles Bob's id into or out of Ann's sharedWith list.
		assertEquals(List.of(bobId), server.call(data, "getSharedWith"));
		server.click(ann, 0, ClickType.LEFT);
		assertTrue(lore(ann, 0).contains(" Sharing: No"));
		assertEquals(List.of(), server.call(data, "getSharedWith"));
		// This third click turns sharing back on, so the restart must read back Bob as shared.
		server.click(ann, 0, ClickType.LEFT);
		restart();
		data = server.call("com.MT.xxxtrigger50xxx.PlayerData", "getPlayerData", ann.getUniqueId().toString());
		assertEquals(List.of(bobId), server.call(data, "getSharedWith"));
	}

	@Test
	void opsAddAndRemoveTableItemsWhichAreReadBackAfterARestart() {
		start();
		Player op = server.addPlayer("Op", true);
		mt(op, "Minetorio");
		click(op, 4, ClickType.RIGHT, "Minetorio Tables");
		click(op, 10, ClickType.LEFT, "Power Table");
		// Slot 0 holds the add button; clicking it with an empty cursor adds nothing.
		assertEquals(Material.LIME_CONCRETE, at(op, 0));
		server.click(op, 0, ClickType.LEFT);
		assertNull(at(op, 1));
		op.setItemOnCursor(new ItemStack(Material.DIAMOND, 3));
		// Each click with a cursor item appends that item after the existing entries, so the
		// diamonds go to slot 1 and the emerald to slot 2.
		server.click(op, 0, ClickType.LEFT);
		op.setItemOnCursor(new ItemStack(Material.EMERALD));
		server.click(op, 0, ClickType.LEFT);
		assertEquals(Material.DIAMOND, at(op, 1));
		assertEquals(Material.EMERALD, at(op, 2));
		op.setItemOnCursor(null);
		// Clicking an entry with an empty cursor removes it, and later entries move up one slot.
		server.click(op, 1, ClickType.LEFT);
		assertEquals(Material.EMERALD, at(op, 1));
		assertNull(at(op, 2));
		click(op, 49, ClickType.LEFT, "Minetorio Tables");
		click(op, 11, ClickType.LEFT, "Manufactoring Table");
		// Items are kept per table: the Manufactoring Table still shows none.
		assertNull(at(op, 1));
		restart();
		mt(op = server.addPlayer("Op", true), "Minetorio");
		click(op, 4, ClickType.RIGHT, "Minetorio Tables");
		click(op, 10, ClickType.LEFT, "Power Table");
		assertEquals(Material.EMERALD, at(op, 1));
		assertNull(at(op, 2));
	}
}
