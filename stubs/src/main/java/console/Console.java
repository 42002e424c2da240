// The console program: boots the stand-in server, loads the plug-in and plays the players' part from standard input.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.ChatColor;
import org.bukkit.StubServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Console {
	private static final String HELP = """
			join <name> [op]          a player joins
			say <name> <text...>      chat, or a command when it starts with /
			click <name> <slot> [LEFT|RIGHT|SHIFT_LEFT|SHIFT_RIGHT|MIDDLE]   click a raw slot of the open view
			place <name> <x> <y> <z>  place the held item (hotbar slot 0)
			use <name> <x> <y> <z>    right-click a block
			useair <name>             right-click the air
			break <name> <x> <y> <z>  break a block
			tick <n>                  advance n ticks (20 = one second)
			view <name>               show the open inventory and the cursor
			inv <name>                show the player's own inventory (raw slot numbers of the open view)
			stop                      disable the plug-in, save and exit""";

	public static void main(String[] args) throws Exception {
		StubServer server = StubServer.start(new File(System.getProperty("server.dir", "server")), System.getProperty("mc.version", "1.21.4"));
		server.loadPlugin();
		System.out.println("Ready. Type help for the commands.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] a = line.trim().split("\\s+");
			try {
				run(server, a, line.trim());
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.stop();
	}

	private static void run(StubServer server, String[] a, String line) {
		if (a[0].isEmpty()) return;
		if (a[0].equals("help")) {
			System.out.println(HELP);
			return;
		}
		if (a[0].equals("tick")) {
			server.tick(Integer.parseInt(a[1]));
			return;
		}
		if (a[0].equals("join")) {
			server.addPlayer(a[1], a.length > 2 && a[2].equals("op"));
			System.out.println(a[1] + " joined");
			return;
		}
		Player p = server.getPlayerExact(a[1]);
		if (p == null) throw new IllegalArgumentException("no player " + a[1] + " (or unknown command; try help)");
		switch (a[0]) {
			case "say" -> server.chat(p, line.split("\\s+", 3)[2]);
			case "click" -> System.out.println(server.click(p, Integer.parseInt(a[2]), ClickType.valueOf(a.length > 3 ? a[3].toUpperCase() : "LEFT")).isCancelled() ? "(click cancelled)" : "(click done)");
			case "place" -> server.place(p, Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
			case "use" -> server.rightClickBlock(p, Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
			case "useair" -> server.rightClickAir(p);
			case "break" -> server.breakBlock(p, Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
			case "view" -> {
				InventoryView v = p.getOpenInventory();
				System.out.println("== " + ChatColor.stripColor(v.getTitle()));
				show(v.getTopInventory(), 0);
				System.out.println("cursor: " + describe(p.getItemOnCursor()));
			}
			case "inv" -> {
				show(p.getInventory(), p.getOpenInventory().getTopInventory().getSize());
				System.out.println("cursor: " + describe(p.getItemOnCursor()));
			}
			default -> throw new IllegalArgumentException("unknown command " + a[0] + "; try help");
		}
	}

	private static void show(Inventory inv, int offset) {
		for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) System.out.println("  " + (i + offset) + ": " + describe(inv.getItem(i)));
	}

	private static String describe(ItemStack s) {
		if (s == null || s.getType().isAir()) return "empty";
		String r = s.getType() + " x" + s.getAmount();
		if (!s.hasItemMeta()) return r;
		if (s.getItemMeta().hasDisplayName()) r += " \"" + ChatColor.stripColor(s.getItemMeta().getDisplayName()) + "\"";
		else if (s.getItemMeta().hasItemName()) r += " \"" + ChatColor.stripColor(s.getItemMeta().getItemName()) + "\"";
		if (s.getItemMeta().hasLore()) for (String l : s.getItemMeta().getLore()) r += "\n      " + ChatColor.stripColor(l);
		return r;
	}
}
