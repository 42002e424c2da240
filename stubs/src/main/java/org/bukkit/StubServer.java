// Stand-in for the Bukkit API: the in-memory stand-in server and its test harness (plug-in loading, players, clicks, ticks, reflection helpers).
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StubServer implements Server {
	static final Logger LOG = Logger.getLogger("Minecraft");
	static {
		LOG.setUseParentHandlers(false);
		LOG.addHandler(new Handler() {
			@Override
			public void publish(LogRecord r) {
				System.out.println(new SimpleFormatter().formatMessage(r));
				if (r.getThrown() == null) return;
				r.getThrown().printStackTrace();
				if (Bukkit.getServer() instanceof StubServer s) s.errors.add(r.getThrown());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	/** Stand-in only: every exception logged (event handlers, tasks, commands, enabling) while this server runs. */
	public final List<Throwable> errors = new CopyOnWriteArrayList<>();
	private final File folder;
	private final String mcVersion;
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ServicesManager services = new ServicesManager();
	private final ItemFactory itemFactory = new ItemFactory();
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final List<Player> players = new CopyOnWriteArrayList<>();
	private final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private ClassLoader loader;

	private StubServer(File folder, String mcVersion) {
		this.folder = folder;
		this.mcVersion = mcVersion;
	}

	/** Creates world "world" and becomes Bukkit.getServer(). */
	public static StubServer start(File serverFolder, String mcVersion) {
		StubServer s = new StubServer(serverFolder, mcVersion);
		Bukkit.setServer(s);
		s.createWorld(new WorldCreator("world"));
		return s;
	}

	/** Loads plugin.yml's main class in a fresh child-first class loader (com.MT.* classes defined anew) and enables it; an earlier copy is disabled first. */
	public Plugin loadPlugin() {
		try {
			ClassLoader parent = StubServer.class.getClassLoader();
			PluginDescriptionFile desc;
			try (InputStream in = parent.getResourceAsStream("plugin.yml")) {
				desc = new PluginDescriptionFile(in);
			}
			Plugin old = pluginManager.getPlugin(desc.getName());
			if (old != null) pluginManager.disablePlugin(old);
			URL classes = StubServer.class.getProtectionDomain().getCodeSource().getLocation();
			loader = new URLClassLoader(new URL[] {classes}, parent) {
				@Override
				protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
					if (!name.startsWith("com.MT.")) return super.loadClass(name, resolve);
					synchronized (getClassLoadingLock(name)) {
						Class<?> c = findLoadedClass(name);
						if (c == null) c = findClass(name);
						if (resolve) resolveClass(c);
						return c;
					}
				}
			};
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(desc.getMain()).getDeclaredConstructor().newInstance();
			Method init = JavaPlugin.class.getDeclaredMethod("init", Server.class, PluginDescriptionFile.class, File.class);
			init.setAccessible(true);
			init.invoke(plugin, this, desc, new File(folder, "plugins/" + desc.getName()));
			commands.values().removeIf(c -> c.getPlugin().getName().equals(desc.getName()));
			desc.getCommands().forEach((name, settings) -> {
				PluginCommand c = new PluginCommand(plugin, settings);
				commands.put(name.toLowerCase(), c);
				commands.put(desc.getName().toLowerCase() + ":" + name.toLowerCase(), c);
				for (String a : c.getAliases()) commands.putIfAbsent(a.toLowerCase(), c);
			});
			pluginManager.enablePlugin(plugin);
			return plugin;
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot load the plug-in", e);
		}
	}

	/** Disables every plug-in (onDisable; their tasks are cancelled) and clears Bukkit.getServer(). */
	public void stop() {
		pluginManager.disablePlugins();
		if (Bukkit.getServer() == this) Bukkit.setServer(null);
	}

	/** Runs the sync scheduler for that many ticks. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) scheduler.mainThreadHeartbeat();
	}

	/** Joins world "world" at (0.5, 64, 0.5) and fires PlayerJoinEvent. */
	public Player addPlayer(String name, boolean op) {
		Player p = new Player(name, new Location(getWorld("world"), 0.5, 64, 0.5));
		p.setOp(op);
		for (Player o : players) if (o.getName().equalsIgnoreCase(name)) {
			o.setOnline(false);
			players.remove(o);
		}
		players.add(p);
		p.getWorld().addEntity(p);
		pluginManager.callEvent(new PlayerJoinEvent(p));
		return p;
	}

	/** "/..." dispatches the command; otherwise fires AsyncPlayerChatEvent (synchronously) and broadcasts the message unless cancelled. */
	public void chat(Player player, String text) {
		if (text.startsWith("/")) {
			dispatchCommand(player, text.substring(1));
			return;
		}
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(player, text);
		pluginManager.callEvent(e);
		if (!e.isCancelled()) broadcastMessage("<" + player.getDisplayName() + "> " + e.getMessage());
	}

	/** A click on the player's open view; when not cancelled, items move as in the game. */
	public InventoryClickEvent click(Player player, int rawSlot, ClickType click) {
		InventoryView v = player.getOpenInventory();
		InventoryClickEvent e = new InventoryClickEvent(v, rawSlot, click);
		pluginManager.callEvent(e);
		Inventory inv = e.getClickedInventory();
		if (e.isCancelled() || inv == null) return e;
		int slot = e.getSlot();
		ItemStack cur = inv.getItem(slot), cursor = player.getItemOnCursor();
		boolean held = !cursor.getType().isAir() && cursor.getAmount() > 0;
		int max = Math.min(inv.getMaxStackSize(), (cur != null ? cur : cursor).getMaxStackSize());
		// Only left, right and shift clicks move items here; other types, such as number-key swaps
		// or drops, fire the event but change nothing, unlike the game.
		if (click == ClickType.LEFT || click == ClickType.RIGHT) {
			boolean right = click == ClickType.RIGHT;
			if (cur != null && !held) {
				ItemStack taken = cur.clone();
				taken.setAmount(right ? (cur.getAmount() + 1) / 2 : cur.getAmount());
				cur.setAmount(cur.getAmount() - taken.getAmount());
				if (cur.getAmount() <= 0) inv.setItem(slot, null);
				player.setItemOnCursor(taken);
			} else if (cur == null && held) {
				ItemStack put = cursor.clone();
				put.setAmount(right ? 1 : Math.min(cursor.getAmount(), max));
				inv.setItem(slot, put);
				cursor.setAmount(cursor.getAmount() - put.getAmount());
			} else if (held && cur.isSimilar(cursor)) {
				int n = Math.max(0, Math.min(right ? 1 : cursor.getAmount(), max - cur.getAmount()));
				cur.setAmount(cur.getAmount() + n);
				cursor.setAmount(cursor.getAmount() - n);
			} else if (held) {
				ItemStack old = cur.clone();
				inv.setItem(slot, cursor);
				player.setItemOnCursor(old);
			}
		} else if (click.isShiftClick() && cur != null) {
			Inventory other = inv == v.getTopInventory() ? v.getBottomInventory() : v.getTopInventory();
			// When the other side is the crafting grid (no container open), nothing moves here,
			// while the game moves the stack between hotbar and main inventory, or onto armour.
			if (other.getType() != InventoryType.CRAFTING) {
				Map<Integer, ItemStack> left = other.addItem(cur);
				cur.setAmount(left.isEmpty() ? 0 : left.get(0).getAmount());
				if (cur.getAmount() <= 0) inv.setItem(slot, null);
			}
		}
		return e;
	}

	/** BlockPlaceEvent with the held item (the block is set first and put back if cancelled); takes one from the hand. */
	public void place(Player player, int x, int y, int z) {
		ItemStack hand = player.getInventory().getItemInMainHand();
		if (hand.getType().isAir() || hand.getAmount() <= 0) return;
		Block b = player.getWorld().getBlockAt(x, y, z);
		Material before = b.getType();
		// The hand's material is set whatever it is and whatever block stood there; the game
		// places only block items, and only into air or replaceable blocks.
		b.setType(hand.getType());
		BlockPlaceEvent e = new BlockPlaceEvent(b, hand, player);
		pluginManager.callEvent(e);
		// The hand loses one item in every game mode; in creative the game leaves the stack as it
		// was.
		if (e.isCancelled()) b.setType(before);
		else hand.setAmount(hand.getAmount() - 1);
	}

	private void interact(Player player, Action action, Block block) {
		ItemStack hand = player.getInventory().getItemInMainHand();
		// One event, for the main hand only; the real server may fire a second one for the off
		// hand.
		pluginManager.callEvent(new PlayerInteractEvent(player, action, hand.getType().isAir() || hand.getAmount() <= 0 ? null : hand, block));
	}

	public void rightClickBlock(Player player, int x, int y, int z) {
		interact(player, Action.RIGHT_CLICK_BLOCK, player.getWorld().getBlockAt(x, y, z));
	}

	public void rightClickAir(Player player) {
		// Fires even with an empty hand, for which the real server sends no RIGHT_CLICK_AIR event.
		interact(player, Action.RIGHT_CLICK_AIR, null);
	}

	/** BlockBreakEvent; sets AIR unless cancelled (nothing is dropped). */
	public void breakBlock(Player player, int x, int y, int z) {
		Block b = player.getWorld().getBlockAt(x, y, z);
		BlockBreakEvent e = new BlockBreakEvent(b);
		pluginManager.callEvent(e);
		if (!e.isCancelled()) b.setType(Material.AIR);
	}

	// Reflection helpers into the current plug-in's class loader

	public Class<?> pluginClass(String className) {
		try {
			return Class.forName(className, true, loader);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static Field field(Class<?> c, String name) {
		for (; c != null; c = c.getSuperclass()) for (Field f : c.getDeclaredFields()) if (f.getName().equals(name)) {
			f.setAccessible(true);
			return f;
		}
		throw new IllegalArgumentException("No field " + name);
	}

	public Object getStatic(String className, String field) {
		return read(field(pluginClass(className), field), null);
	}

	public void setStatic(String className, String field, Object value) {
		try {
			field(pluginClass(className), field).set(null, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** An instance field (superclasses searched). */
	public Object get(Object target, String field) {
		return read(field(target.getClass(), field), target);
	}

	private static Object read(Field f, Object target) {
		try {
			return f.get(target);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean fits(Executable x, Object[] args) {
		if (x.getParameterCount() != args.length) return false;
		Class<?>[] t = x.getParameterTypes();
		for (int i = 0; i < args.length; i++) {
			Class<?> p = t[i].isPrimitive() ? java.lang.invoke.MethodType.methodType(t[i]).wrap().returnType() : t[i];
			if (args[i] == null ? t[i].isPrimitive() : !p.isInstance(args[i])) return false;
		}
		return true;
	}

	private static Object invoke(Executable x, Object target, Object[] args) {
		try {
			x.setAccessible(true);
			return x instanceof Method m ? m.invoke(target, args) : ((Constructor<?>) x).newInstance(args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException r) throw r;
			if (e.getCause() instanceof Error r) throw r;
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A String first argument means a static call on that class; methods are matched by name and arguments (superclasses searched). */
	public Object call(Object targetOrClassName, String method, Object... args) {
		boolean isStatic = targetOrClassName instanceof String;
		Class<?> c = isStatic ? pluginClass((String) targetOrClassName) : targetOrClassName.getClass();
		for (; c != null; c = c.getSuperclass()) for (Method m : c.getDeclaredMethods()) {
			if (m.getName().equals(method) && Modifier.isStatic(m.getModifiers()) == isStatic && fits(m, args)) return invoke(m, isStatic ? null : targetOrClassName, args);
		}
		throw new IllegalArgumentException("No method " + method + " for " + args.length + " arguments");
	}

	public Object create(String className, Object... args) {
		for (Constructor<?> k : pluginClass(className).getDeclaredConstructors()) if (fits(k, args)) return invoke(k, null, args);
		throw new IllegalArgumentException("No constructor of " + className + " for " + args.length + " arguments");
	}

	// Server

	@Override
	public String getVersion() {
		return "stub (MC: " + mcVersion + ")";
	}

	@Override
	public String getBukkitVersion() {
		return mcVersion + "-R0.1-SNAPSHOT";
	}

	@Override
	public int getViewDistance() {
		// Always 10; a real server returns its configured view distance.
		return 10;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public ServicesManager getServicesManager() {
		return services;
	}

	@Override
	public ItemFactory getItemFactory() {
		return itemFactory;
	}

	/** Refuses a key already registered, like the real server. */
	@Override
	public synchronized boolean addRecipe(Recipe recipe) {
		NamespacedKey key = ((Keyed) recipe).getKey();
		if (recipes.containsKey(key)) throw new IllegalStateException("Duplicate recipe ignored with ID " + key);
		recipes.put(key, recipe);
		return true;
	}

	@Override
	public synchronized boolean removeRecipe(NamespacedKey key) {
		return recipes.remove(key) != null;
	}

	/**
	 * Lists only recipes added through addRecipe; the real server's iterator also holds the
	 * vanilla recipes.
	 */
	public Iterator<Recipe> recipeIterator() {
		return recipes.values().iterator();
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size < 9 || size > 54 || size % 9 != 0) throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9 between 9 and 54 slots (got " + size + ")");
		// The owner is dropped here, while Bukkit makes it the holder that the inventory reports.
		return new Inventory(InventoryType.CHEST, size, title);
	}

	public Player getPlayerExact(String name) {
		for (Player p : players) if (p.getName().equalsIgnoreCase(name)) return p;
		return null;
	}

	@Override
	public Player getPlayer(String name) {
		Player p = getPlayerExact(name);
		if (p != null) return p;
		// The first name with that prefix wins here, in join order; the real server picks the
		// match whose length is closest to the given name.
		for (Player o : players) if (o.getName().toLowerCase().startsWith(name.toLowerCase())) return o;
		return null;
	}

	@Override
	public Player getPlayer(UUID id) {
		for (Player p : players) if (p.getUniqueId().equals(id)) return p;
		return null;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		// A copy, not the read-only live view the real server returns.
		return new ArrayList<>(players);
	}

	@Override
	public Entity getEntity(UUID uuid) {
		for (World w : getWorlds()) for (Entity e : w.getEntities()) if (e.getUniqueId().equals(uuid)) return e;
		return null;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		PluginCommand c = getPluginCommand(parts[0]);
		if (c == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		c.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		return true;
	}

	public int broadcastMessage(String message) {
		// Only players receive it here; the real server also logs it to the console.
		for (Player p : players) p.sendMessage(message);
		return players.size();
	}

	@Override
	public List<World> getWorlds() {
		return new ArrayList<>(worlds.values());
	}

	@Override
	public World getWorld(String name) {
		return worlds.get(name);
	}

	/** An empty world (all AIR); the existing one when the name is taken. */
	@Override
	public World createWorld(WorldCreator creator) {
		World w = worlds.get(creator.name());
		if (w != null) return w;
		worlds.put(creator.name(), w = new World(creator.name()));
		pluginManager.callEvent(new WorldLoadEvent(w));
		return w;
	}
}
