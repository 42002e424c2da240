/*
 * Boots a stub server with space content switched on and checks how Phase Relays land players on
 * planets, how a Phase Beacon links to a relay and spends its charge, how a ship core in an
 * asteroid field draws asteroids that SAM Sites split, and what asteroids do to blocks they hit.
 * Plugin classes are reached by name through the stub's reflective create, call and get. Each test
 * calls start, which fills the shared server and space fields, and the helpers then build devices
 * and asteroids in the space world and drive clicks and ticks. Files the plugin must read on
 * enable, such as planets.yml, are written into the temp folder before start.
 */
package com.MT.xxxtrigger50xxx;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StubServer;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.entity.BlockDisplay;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//Space content: landing through the Phase Relay, Phase Beacons, asteroids, SAM Sites
class SpaceTest {

	/**
	 * A fresh folder for each test serves as the server root, so plugin data under
	 * plugins/Minetorio never carries over between tests.
	 */
	@TempDir
	File dir;
	/**
	 * Both stay null until start runs, and every helper relies on them.
	 */
	StubServer server;
	World space;

	//one field 400-600 blocks out that sends a LARGE andesite/iron asteroid every second
	static final String FIELD = "Asteroid Fields:\n  Test:\n    Start Distance: 400\n    Stop Distance: 600\n    Density: 100\n    Scaler: 1.0\n"
			+ "    Ores:\n      IRON_ORE: 100\n    Sizes:\n      LARGE: 100\n    Main Materials:\n      ANDESITE: 100\n";

	/**
	 * The config is written before the server starts, so Use Space Content is already on when the
	 * plugin enables; a null spaceYml writes no space.yml at all.
	 */
	private void start(String spaceYml) throws IOException {
		File data = new File(dir, "plugins/Minetorio");
		data.mkdirs();
		Files.writeString(new File(data, "config.yml").toPath(), "Use Space Content: true\n");
		if (spaceYml != null) Files.writeString(new File(data, "space.yml").toPath(), spaceYml);
		server = StubServer.start(dir, "1.21.4");
		server.loadPlugin();
		// Three ticks pass before the space world is looked up, so tasks scheduled for the first
		// ticks after enable have run.
		server.tick(3);
		space = server.getWorld("MT_world_space");
	}

	/**
	 * Builds the named class from the Devices package at y 64 of the space world; a null owner
	 * means setOwner is never called.
	 */
	private Object device(String type, int x, int z, Player owner) {
		Object device = server.create("com.MT.xxxtrigger50xxx.Devices." + type, new Location(space, x, 64, z));
		if (owner != null) server.call(device, "setOwner", owner.getUniqueId());
		return device;
	}

	//charges the relay to full, then the player beside it clicks its teleport icon
	private void clickRelay(Player p, int x, int z) throws ReflectiveOperationException {
		// The relay placed by device is fetched again through the plugin's own Device.getDevice
		// lookup by location.
		Object relay = server.call("com.MT.xxxtrigger50xxx.Devices.Device", "getDevice", new Location(space, x, 64, z));
		// Setting the public charge field to 100 skips the charging that the beacon test waits
		// for; 100 is the level the relay messages ask for.
		relay.getClass().getField("charge").set(relay, 100);
		// The player stands beside the relay block; for example, relay 12, 20 gives 11.5, 65,
		// 20.5, the spot the failed-landing tests expect them to keep.
		p.teleport(new Location(space, x - 0.5, 65, z + 0.5));
		server.rightClickBlock(p, x, 64, z);
		server.click(p, 13, ClickType.LEFT);
	}

	/**
	 * Colour codes are stripped from the newest chat line; a player with no messages makes get(-1)
	 * throw.
	 */
	private String lastMessage(Player p) {
		return ChatColor.stripColor(p.getMessages().get(p.getMessages().size() - 1));
	}

	private List<?> roids(Object core) {
		return (List<?>) server.get(core, "incomingRoids");
	}

	private List<String> sizes(Object core) {
		// String.valueOf turns each size into its name, so the lists compare with
		// List.of("LARGE").
		return roids(core).stream().map(r -> String.valueOf(server.call(r, "getAsteroidSize"))).toList();
	}

	@SuppressWarnings("unchecked")
	private Object asteroid(Object core, String size, int x, int z, int targetZ) {
		Object roid = server.create("com.MT.xxxtrigger50xxx.Planets.SpaceObjects.ResourceAsteroid", new Location(space, x, 64, z), core);
		server.call(roid, "setAsteroidSize", server.call("com.MT.xxxtrigger50xxx.Planets.SpaceObjects.ResourceAsteroid$Size", "valueOf", size));
		// The target shares x and y, so the asteroid travels only along z towards targetZ.
		server.call(roid, "setTargetLocation", new Location(space, x, 64, targetZ));
		((List<Object>) roids(core)).add(roid);
		return roid;
	}

	@Test
	void relayLandsPlayerInOrbitOnTopBlockAndKeepsOthersInSpace() throws IOException, ReflectiveOperationException {
		start(null);
		assertTrue(((Map<?, ?>) server.getStatic("com.MT.xxxtrigger50xxx.MinetorioListener", "deviceClasses")).keySet().containsAll(List.of("Ship Core", "Phase Relay", "SAM Site")));
		World world = server.getWorld("world");
		Player ann = server.addPlayer("Ann", false);
		device("Spaceship.ShipCore", 10, 20, ann);
		device("Spaceship.PhaseRelay", 12, 20, null);
		// Dirt at y 60 and stone at y 70 under the core's x, z show that the highest block is the
		// one landed on.
		world.getBlockAt(10, 60, 20).setType(Material.DIRT);
		world.getBlockAt(10, 70, 20).setType(Material.STONE);
		clickRelay(ann, 12, 20);
		// Core 10, 20 gives 10.5, 20.5 in the world, standing on top of the stone at y 70.
		assertEquals(new Location(world, 10.5, 71, 20.5), ann.getLocation());
		//the landing used the charge up
		ann.teleport(new Location(space, 11.5, 65, 20.5));
		server.rightClickBlock(ann, 12, 64, 20);
		server.click(ann, 13, ClickType.LEFT);
		assertEquals(space, ann.getWorld());
		assertEquals("[Minetorio] The Phase Relay is at 0% charge, it needs 100%.", lastMessage(ann));

		// At x 1000 the core is not orbiting a planet, so this relay refuses and the player stays
		// beside it.
		device("Spaceship.ShipCore", 1000, 0, ann);
		device("Spaceship.PhaseRelay", 1002, 0, null);
		clickRelay(ann, 1002, 0);
		assertEquals(new Location(space, 1001.5, 65, 0.5), ann.getLocation());
		assertEquals("[Minetorio] You must be orbiting a planet to do this.", lastMessage(ann));
		assertEquals(List.of(), server.errors);
	}

	@SuppressWarnings("unchecked")
	@Test
	void landingNeedsOwnOrSharedCoreAndAPlanetWorldAndStaysInsideTheBorder() throws IOException, ReflectiveOperationException {
		start(null);
		World world = server.getWorld("world");
		Player ann = server.addPlayer("Ann", false), bob = server.addPlayer("Bob", false);
		// The core belongs to Bob, so Ann's first click leaves her beside the relay.
		device("Spaceship.ShipCore", 100, 20, bob);
		device("Spaceship.PhaseRelay", 102, 20, null);
		world.getBlockAt(100, 70, 20).setType(Material.STONE);
		// A border of size 20 around the default centre 0, 0 spans -10 to 10.
		world.getWorldBorder().setSize(20);
		clickRelay(ann, 102, 20);
		assertEquals(new Location(space, 101.5, 65, 20.5), ann.getLocation());
		Object bobData = server.call("com.MT.xxxtrigger50xxx.PlayerData", "getPlayerData", bob.getUniqueId().toString());
		((List<String>) server.call(bobData, "getSharedWith")).add(ann.getUniqueId().toString());
		server.click(ann, 13, ClickType.LEFT);
		// The landing point 100, 20 ends up inside the border at 9, 9, with no half-block offset;
		// height 71 still matches the stone at 100, 70, 20.
		assertEquals(new Location(world, 9, 71, 9), ann.getLocation());

		//the Gas Giant has no landing world
		device("Spaceship.ShipCore", 3000, 0, ann);
		device("Spaceship.PhaseRelay", 3002, 0, null);
		clickRelay(ann, 3002, 0);
		// Ann owns this core, so only the planet's lack of a landing world stops the landing.
		assertEquals(space, ann.getWorld());
		assertEquals("[Minetorio] There isn't anyway to land on this planet!", lastMessage(ann));
	}

	@Test
	void withTwoCoresTheRelayLandsOnItsOwnCoresPlanetAndStaysThere() throws IOException, ReflectiveOperationException {
		File data = new File(dir, "plugins/Minetorio");
		data.mkdirs();
		// Written before start so the plugin reads both planets on enable: Terra at 0, 0 and Luna
		// at 1000, 0, each with orbit radius 300.
		Files.writeString(new File(data, "planets.yml").toPath(), "Planets:\n  Terra:\n    Landing World: world\n    X: 0\n    Z: 0\n    Orbit Radius: 300\n"
				+ "  Luna:\n    Landing World: luna\n    X: 1000\n    Z: 0\n    Orbit Radius: 300\n");
		start(null);
		// The luna world only exists once the test creates it after start, under the name
		// planets.yml gives.
		World luna = server.createWorld(new WorldCreator("luna"));
		Player ann = server.addPlayer("Ann", false);
		//this order of the device keys puts the Luna core first
		device("Spaceship.ShipCore", 5, 20, ann);
		device("Spaceship.ShipCore", 1010, 20, ann);
		device("Spaceship.PhaseRelay", 1012, 20, null);
		server.getWorld("world").getBlockAt(5, 75, 20).setType(Material.STONE);
		luna.getBlockAt(10, 70, 20).setType(Material.STONE);
		clickRelay(ann, 1012, 20);
		// Luna's core at 1010, 20 minus Luna's centre 1000, 0 gives 10, 20, so Ann lands at 10.5,
		// 71, 20.5 on the luna stone; the Terra core would have put her at y 76 in world.
		assertEquals(new Location(luna, 10.5, 71, 20.5), ann.getLocation());
		assertEquals(List.of(), server.errors);
	}

	@Test
	void beaconLinksNearRelayAndTeleportsOnlyAtFullCharge() throws IOException {
		start(null);
		Player ann = server.addPlayer("Ann", false);
		ann.getInventory().setItem(0, (ItemStack) server.call("com.MT.xxxtrigger50xxx.MineItems", "getPhaseBeacon"));
		// Clicking before any relay exists gives the not-linked message.
		server.rightClickAir(ann);
		Object relay = device("Spaceship.PhaseRelay", 12, 20, null);
		// Standing 8 blocks from the relay at 12, 20 is near enough for the next click to link.
		ann.teleport(new Location(space, 20.5, 64, 20.5));
		server.tick(20);
		assertEquals(5, server.get(relay, "charge"));
		server.rightClickAir(ann);
		// The linking click both updates the link and reports the charge, in that order, and does
		// not teleport.
		assertEquals(List.of("[Minetorio] This Phase Beacon is not linked to a Phase Relay.", "[Minetorio] Phase Relay connection updated.",
				"[Minetorio] The Phase Relay is at 5% charge, it needs 100%."), ann.getMessages().stream().map(ChatColor::stripColor).toList());
		assertEquals(new Location(space, 20.5, 64, 20.5), ann.getLocation());

		server.tick(400);
		assertEquals(100, server.get(relay, "charge"));
		// From another world and far away, a full relay still brings Ann back, to the centre top
		// of the relay block at 12, 64, 20.
		ann.teleport(new Location(server.getWorld("world"), 100, 64, 100));
		server.rightClickAir(ann);
		assertEquals(new Location(space, 12.5, 65, 20.5), ann.getLocation());
		// Teleporting spends the whole charge.
		assertEquals(0, server.get(relay, "charge"));

		//without power it gains 1 every fifth second
		server.setStatic("com.MT.xxxtrigger50xxx.MineMain", "powerSystem", true);
		server.tick(100);
		assertEquals(1, server.get(relay, "charge"));
		assertEquals(List.of(), server.errors);
	}

	@Test
	void coreInFieldDrawsLargeAsteroidThatTwoSamHitsSplitIntoTwoMedium() throws IOException {
		start(FIELD);
		// At x 0, z 20 the core is 20 blocks out, short of the field's 400 start, so action draws
		// nothing.
		Object inner = device("Spaceship.ShipCore", 0, 20, null);
		server.call(inner, "action");
		assertEquals(List.of(), roids(inner));
		// 500 blocks out lies inside 400 to 600, and this single action draws exactly one
		// asteroid.
		Object core = device("Spaceship.ShipCore", 500, 0, null);
		Object sam = device("Defense.SamSite", 500, -60, null);
		ItemStack missiles = (ItemStack) server.call("com.MT.xxxtrigger50xxx.MineItems", "getIndustrialComponent", "SAM Missile");
		missiles.setAmount(3);
		((Inventory) server.call(sam, "getInventory")).setItem(9, missiles);

		server.call(core, "action");
		Object large = roids(core).get(0);
		assertEquals(List.of("LARGE"), sizes(core));
		assertEquals(List.of(Material.ANDESITE, Material.IRON_ORE), List.of(server.call(large, "getMainMat"), server.call(large, "getPeiceMat")));
		// A LARGE asteroid shows as 7 block displays.
		assertEquals(7, space.getEntitiesByClass(BlockDisplay.class).size());
		server.tick(1);
		// After one tick it sits at 500, 64, -99, on the SAM's side of the core.
		assertEquals(new Location(space, 500, 64, -99), server.call(large, "getLocation"));

		server.call(sam, "action");
		// One hit does not break a LARGE asteroid; the second hit splits it into two MEDIUM ones.
		assertEquals(List.of("LARGE"), sizes(core));
		server.call(sam, "action");
		assertEquals(List.of("MEDIUM", "MEDIUM"), sizes(core));
		// Each SAM action used one missile, taking 3 down to 1.
		assertEquals(1, ((Inventory) server.call(sam, "getInventory")).getItem(9).getAmount());
		assertEquals(14, space.getEntitiesByClass(BlockDisplay.class).size());

		//a CHUNK splinters into three CHUNKs that tick on
		server.call(asteroid(core, "CHUNK", 500, -80, 0), "damage", 100);
		// The damaged CHUNK's place is taken by three CHUNKs, so the list grows from three entries
		// to five.
		assertEquals(List.of("MEDIUM", "MEDIUM", "CHUNK", "CHUNK", "CHUNK"), sizes(core));
		server.tick(1);
		assertEquals(List.of(), server.errors);
		server.stop();
		// Stopping the server removes every block display the asteroids made.
		assertEquals(List.of(), space.getEntitiesByClass(BlockDisplay.class));
	}

	@Test
	void asteroidHittingBlocksDestroysSomeUnlessItIsAChunk() throws IOException {
		start(null);
		Object core = device("Spaceship.ShipCore", 500, 0, null);
		//the same ship hull on both sides of z 0
		for (int z : new int[] {0, -2600}) {
			// Each i from 0 to 26 gives x 499 + i % 3, y 63 + i / 3 % 3 and z + i / 9 - 1, a 3 by
			// 3 by 3 cube around 500, 64, z; for example, i 13 is its centre.
			for (int i = 0; i < 27; i++) space.getBlockAt(499 + i % 3, 63 + i / 3 % 3, z + i / 9 - 1).setType(Material.STONE);
			// A MEDIUM asteroid starts 30 blocks short of each hull and flies at it, once at z 0
			// and once at z -2600.
			asteroid(core, "MEDIUM", 500, z - 30, z);
		}
		space.getBlockAt(520, 64, -5).setType(Material.STONE);
		// The CHUNK flies from z -10 to z 5 through the single stone at 520, 64, -5.
		asteroid(core, "CHUNK", 520, -10, 5);
		server.tick(25);
		for (int z : new int[] {0, -2600}) {
			int stone = 0;
			for (int i = 0; i < 27; i++) if (space.getBlockAt(499 + i % 3, 63 + i / 3 % 3, z + i / 9 - 1).getType() == Material.STONE) stone++;
			// Each MEDIUM impact removes 6 of the 27 hull blocks, on both sides of z 0.
			assertEquals(21, stone);
		}
		assertEquals(Material.STONE, space.getBlockAt(520, 64, -5).getType());
		assertEquals(List.of(), roids(core));
		assertEquals(List.of(), server.errors);
	}
}
