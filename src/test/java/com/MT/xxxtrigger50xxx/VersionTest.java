/*
 * Checks the start-up gates of the plugin by booting stub servers of different versions on one
 * temp folder and reading messages captured from the Minecraft logger. An older server version
 * disables the plugin unless the config sets the bypass. Item strings in the old form are refused
 * on 1.21.5 and migrated on 1.21.4, after which 1.21.5 starts. The update check asks a local HTTP
 * server given by the update.url property. Tests edit config.yml between runs, so the order of
 * starts within a test matters.
 */
package com.MT.xxxtrigger50xxx;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.UnaryOperator;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.StubServer;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

//The gates of onEnable: server version, item-string migration, update check
class VersionTest {
	static final String MAIN = "com.MT.xxxtrigger50xxx.MineMain";

	@TempDir
	File dir;
	/**
	 * Messages can arrive from any thread the plugin logs on, hence a copy-on-write list.
	 */
	final List<String> log = new CopyOnWriteArrayList<>();
	/**
	 * Captured when JUnit builds the test instance, so messages from any other thread get an
	 * "async: " prefix.
	 */
	final Thread testThread = Thread.currentThread();
	final Handler handler = new Handler() {
		public void publish(LogRecord r) {
			log.add((Thread.currentThread() == testThread ? "" : "async: ") + r.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};

	@BeforeEach
	void listen() {
		// Added for each test and removed after it, so one test's messages never reach another
		// test's list.
		Logger.getLogger("Minecraft").addHandler(handler);
	}

	@AfterEach
	void unlisten() {
		Logger.getLogger("Minecraft").removeHandler(handler);
		// Cleared so a later test does not point the update check at a stopped local server.
		System.clearProperty("update.url");
	}

	/**
	 * A substring match, so an "async: " prefix does not prevent a match.
	 */
	private boolean logged(String text) {
		return log.stream().anyMatch(m -> m.contains(text));
	}

	private File config() {
		return new File(dir, "plugins/Minetorio/config.yml");
	}

	private void editConfig(String from, String to) throws Exception {
		// A plain text replace; if from is absent, the file is rewritten unchanged.
		Files.writeString(config().toPath(), Files.readString(config().toPath()).replace(from, to));
	}

	//Every recipe's result and ingredient strings and every table entry, rewritten in place by edit (null: read only)
	@SuppressWarnings("unchecked")
	private List<String> itemStrings(StubServer server, UnaryOperator<String> edit) throws Exception {
		List<String> all = new ArrayList<>();
		for (Object rd : (List<Object>) server.call("com.MT.xxxtrigger50xxx.Recipes.RecipeData", "getALLRecipeData")) {
			Map<Character, String> ingredients = (Map<Character, String>) server.get(rd, "recipeStrings");
			if (edit != null) {
				ingredients.replaceAll((c, s) -> edit.apply(s));
				// resultString is written through its declared field, which is made accessible
				// first.
				var field = rd.getClass().getDeclaredField("resultString");
				field.setAccessible(true);
				field.set(rd, edit.apply((String) field.get(rd)));
			}
			all.add((String) server.get(rd, "resultString"));
			all.addAll(ingredients.values());
		}
		Map<Object, List<String>> tables = (Map<Object, List<String>>) server.get(server.getStatic("com.MT.xxxtrigger50xxx.Guide.MinetorioTables", "table"), "tables");
		// With an edit, the first collected string, the first recipe's edited result, is also
		// added to the first table's list, so a table holds an edited entry; this needs at least
		// one recipe and one table.
		if (edit != null) tables.values().iterator().next().add(all.get(0));
		tables.values().forEach(all::addAll);
		return all;
	}

	@Test
	void olderServerIsDisabledUnlessBypassed() throws Exception {
		StubServer server = StubServer.start(dir, "1.20.6");
		Plugin plugin = server.loadPlugin();
		server.tick(130);
		assertFalse(plugin.isEnabled());
		assertTrue(logged("Disabling Plugin!"));
		// A disabled start creates no Recipe Data folder and leaves the static version null.
		assertFalse(new File(plugin.getDataFolder(), "Recipe Data").exists());
		assertNull(server.getStatic(MAIN, "version"));
		assertEquals(List.of(), server.errors);
		server.stop();

		// The first run wrote config.yml with the bypass set to false; setting it to true lets
		// 1.20.6 enable.
		editConfig("Bypass Version Enforcement: false", "Bypass Version Enforcement: true");
		server = StubServer.start(dir, "1.20.6");
		plugin = server.loadPlugin();
		server.tick(130);
		assertTrue(plugin.isEnabled());
		assertTrue(logged("Version bypass used") && logged("Version control activated"));
		assertEquals(List.of(), server.errors);
		server.stop();
	}

	@Test
	void oldItemStringsAreMigratedBelow1215AndRefusedFrom1215() throws Exception {
		StubServer server = StubServer.start(dir, "1.21.4");
		server.loadPlugin();
		server.tick(130);
		// Base64-encoding every item string puts it in the old form that this test expects to be
		// migrated.
		itemStrings(server, s -> Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)));
		server.stop();
		// Removing the flag line marks the data as not yet migrated.
		editConfig("Serialization Updated: true", "");

		server = StubServer.start(dir, "1.21.5");
		Plugin plugin = server.loadPlugin();
		// No ticks are needed: on 1.21.5 the refusal happens during load, no recipes are loaded
		// and the flag is written back as false.
		assertFalse(plugin.isEnabled());
		assertTrue(logged("CRITICAL ERROR"));
		assertEquals(List.of(), server.call("com.MT.xxxtrigger50xxx.Recipes.RecipeData", "getALLRecipeData"));
		assertTrue(Files.readString(config().toPath()).contains("Serialization Updated: false"));
		assertEquals(List.of(), server.errors);
		server.stop();

		server = StubServer.start(dir, "1.21.4");
		server.loadPlugin();
		server.tick(130);
		assertTrue(logged("Migrated old item files"));
		assertTrue(Files.readString(config().toPath()).contains("Serialization Updated: true"));
		server.stop();

		// Cleared so the Migrated check sees only the fourth start.
		log.clear();
		server = StubServer.start(dir, "1.21.5");
		plugin = server.loadPlugin();
		server.tick(130);
		assertTrue(plugin.isEnabled());
		assertFalse(logged("Migrated"));
		List<String> strings = itemStrings(server, null);
		assertTrue(strings.size() > 100);
		assertTrue(strings.stream().allMatch(s -> s.contains("type: ")), "current form only");
		assertEquals(false, server.getStatic("com.MT.triggersUtility.TUItems", "migrationOccured"));
		assertEquals(List.of(), server.errors);
		server.stop();
	}

	@Test
	void newerPublishedVersionIsReportedAndUnreachableServiceOnlyLogged() throws Exception {
		// Port 0 lets the system pick a free loopback port.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		List<String> asked = new CopyOnWriteArrayList<>();
		// Records each query and answers v99.0 on any path.
		http.createContext("/", ex -> {
			asked.add(ex.getRequestURI().getQuery());
			byte[] body = "v99.0".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		http.start();
		String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		System.setProperty("update.url", url);
		Files.createDirectories(config().getParentFile().toPath());
		Files.writeString(config().toPath(), "Disable Version Checking: false\nSerialization Updated: true\n");
		StubServer server = StubServer.start(dir, "1.21.4");
		server.loadPlugin();
		// Ticks with 10 ms sleeps, for up to 500 rounds, until the update notice appears in the
		// log.
		for (int i = 0; i < 500 && !logged("Update detected!"); i++) {
			server.tick(1);
			Thread.sleep(10);
		}
		http.stop(0);
		assertTrue(logged("Update detected! Your running version V3.1 and the current version is v99.0"));
		// The update notice itself is logged on the test thread, not on another thread.
		assertFalse(logged("async: Update"));
		// Exactly one request was made, carrying the resource query.
		assertEquals(List.of("resource=112737"), asked);
		assertEquals(true, server.getStatic(MAIN, "outOfDate"));
		server.stop();

		log.clear();
		server = StubServer.start(dir, "1.21.4");
		Plugin plugin = server.loadPlugin();
		// The local server is stopped but update.url still points at it, so the check fails; the
		// loop waits up to about 5 seconds without ticking.
		for (int i = 0; i < 500 && !logged("Unable to check for updates"); i++) Thread.sleep(10);
		server.tick(5);
		assertTrue(logged("Unable to check for updates"));
		assertTrue(plugin.isEnabled());
		// A failed check leaves outOfDate false and the plugin enabled.
		assertEquals(false, server.getStatic(MAIN, "outOfDate"));
		assertEquals(List.of(), server.errors);
		server.stop();
	}
}
