/*
 * Drives the config editor through a stub server. An operator opens it by command or from the main
 * menu, flips a boolean with a left click, and types a number in chat after clicking a numeric
 * setting. Each test checks the plugin's static field, the text written to config.yml and the
 * redrawn item. Teardown fails any test during which the server recorded an error.
 */
package com.MT.xxxtrigger50xxx;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.StubServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//The config editor: /mt config or the main menu's config button, 28 settings a page, changes by click or chat
class ConfigEditorTest {

	static final String MAIN = "com.MT.xxxtrigger50xxx.MineMain";

	@TempDir
	File dir;
	StubServer server;
	File configFile;
	Player op;

	@BeforeEach
	void start() {
		// Each test gets a fresh server in its own temporary folder, so no config.yml carries over
		// between tests.
		server = StubServer.start(dir, "1.21.4");
		configFile = new File(server.loadPlugin().getDataFolder(), "config.yml");
		op = server.addPlayer("op", true);
	}

	@AfterEach
	void stop() {
		assertEquals(List.of(), server.errors);
		server.stop();
	}

	/**
	 * Reads a slot of the open menu as plain text, or null for an empty slot, so assertions ignore
	 * colour codes.
	 */
	private String shown(int slot) {
		ItemStack s = op.getOpenInventory().getTopInventory().getItem(slot);
		return s == null ? null : ChatColor.stripColor(s.getItemMeta().getDisplayName());
	}

	private String title() {
		return ChatColor.stripColor(op.getOpenInventory().getTitle());
	}

	private String lastMessage() {
		return ChatColor.stripColor(op.getMessages().get(op.getMessages().size() - 1));
	}

	/**
	 * One tick after the chat gives the plugin time to handle the typed answer before the test
	 * reads the result.
	 */
	private void answer(String text) {
		server.chat(op, text);
		server.tick(1);
	}

	private String config() throws Exception {
		return Files.readString(configFile.toPath());
	}

	@Test
	void opFlipsDebugModeAndSetsCloseDistanceInChat() throws Exception {
		server.chat(op, "/mt config");
		assertEquals("Minetorio Config Editor", title());
		assertEquals("Debug Mode: false", shown(10));
		server.click(op, 10, ClickType.LEFT);
		assertEquals(true, server.getStatic(MAIN, "debugMode"));
		assertTrue(config().contains("Debug Mode: true"));
		assertEquals("Debug Mode: true", shown(10));

		assertEquals("Close Distance: 8", shown(22));
		// A numeric setting closes the editor and waits for the next chat line instead of changing
		// on the click.
		server.click(op, 22, ClickType.LEFT);
		assertNotEquals("Minetorio Config Editor", title());
		assertEquals("[Minetorio] Type the new value of Close Distance in chat.", lastMessage());
		answer("12");
		assertEquals(12, server.getStatic(MAIN, "closeDistance"));
		assertTrue(config().contains("Close Distance: 12"));
		assertEquals("Close Distance: 12", shown(22));
		// No message with the player's name in angle brackets shows that the answer was taken from
		// chat and not broadcast.
		assertFalse(op.getMessages().stream().anyMatch(m -> m.contains("<op>")), "the answer is not broadcast");

		server.click(op, 22, ClickType.LEFT);
		answer("abc");
		assertEquals(12, server.getStatic(MAIN, "closeDistance"));
		assertTrue(config().contains("Close Distance: 12"));
		assertEquals("[Minetorio] abc is not a whole number, Close Distance is unchanged.", lastMessage());
	}

	@Test
	void pagesTurnAndReturnAndOnlyOpsOpen() {
		Player player = server.addPlayer("player", false);
		server.chat(player, "/mt config");
		assertFalse(player.getOpenInventory().getTitle().contains("Config"));
		assertEquals("[Minetorio] Only operators can edit the config.", ChatColor.stripColor(player.getMessages().get(0)));

		server.chat(op, "/mt");
		server.click(op, 4, ClickType.LEFT);
		assertEquals("Minetorio Config Editor", title());
		assertEquals("Attack Gather Time: 600", shown(43));
		server.click(op, 50, ClickType.LEFT);
		assertEquals("Attack Only Online: false", shown(10));
		assertEquals("Use Mover Caching: false", shown(19));
		// Settings fill slots 10-16, 19-25, 28-34 and 37-43, which is 28 per page, so an empty
		// slot 20 means the second page holds eight.
		assertNull(shown(20));
		server.click(op, 50, ClickType.LEFT);
		assertEquals("Attack Only Online: false", shown(10), "no page after the last");
		server.click(op, 48, ClickType.LEFT);
		assertEquals("Debug Mode: false", shown(10));
		server.click(op, 48, ClickType.LEFT);
		assertEquals("Debug Mode: false", shown(10), "no page before the first");
		// Slot 48 goes back a page, slot 50 goes forward, and slot 53 returns to the main menu.
		server.click(op, 53, ClickType.LEFT);
		assertEquals("Minetorio", title());
	}

	@Test
	void changesReopenOnTheirPageAndKeepTheirKind() throws Exception {
		server.chat(op, "/mt config");
		server.click(op, 50, ClickType.LEFT);
		server.click(op, 12, ClickType.LEFT);
		assertEquals(false, server.getStatic(MAIN, "victoryNests"));
		// The redrawn item is still in slot 12 of the second page, so a change reopens the page it
		// was made on.
		assertEquals("Biter Victory Nests: false", shown(12));
		server.click(op, 14, ClickType.RIGHT);
		assertEquals("Minetorio Config Editor", title(), "a right click changes nothing");
		server.click(op, 14, ClickType.LEFT);
		// A whole-number setting rejects a decimal, and the file keeps its old value.
		answer("2.5");
		assertEquals("[Minetorio] 2.5 is not a whole number, Wave Interval is unchanged.", lastMessage());
		assertTrue(config().contains("Wave Interval: 1800"));

		server.chat(op, "/mt config");
		assertEquals("Debug Mode: false", shown(10), "a fresh open starts on the first page");
		// Slot 30 on the first page holds a decimal setting, which rejects text with a different
		// message but accepts 1.5.
		server.click(op, 30, ClickType.LEFT);
		answer("abc");
		assertEquals("[Minetorio] abc is not a number, Dissapation Multiplier is unchanged.", lastMessage());
		server.chat(op, "/mt config");
		server.click(op, 30, ClickType.LEFT);
		answer("1.5");
		assertEquals(1.5, server.getStatic(MAIN, "dissapationMP"));
		assertTrue(config().contains("Dissapation Multiplier: 1.5"));
		assertEquals("Dissapation Multiplier: 1.5", shown(30));
	}
}
