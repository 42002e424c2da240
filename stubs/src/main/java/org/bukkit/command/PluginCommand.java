// Stand-in for the Bukkit API: a command declared in plugin.yml.
package org.bukkit.command;

import java.util.*;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;
	private TabCompleter completer;

	/** Stand-in only: built by the server from the plugin.yml entry. */
	@SuppressWarnings("unchecked")
	public PluginCommand(Plugin owner, Map<String, Object> settings) {
		this.owner = owner;
		if (settings == null) return;
		if (settings.get("usage") != null) usageMessage = settings.get("usage").toString();
		Object a = settings.get("aliases");
		if (a instanceof List) for (Object o : (List<Object>) a) aliases.add(o.toString());
		else if (a != null) aliases.add(a.toString());
	}

	public Plugin getPlugin() {
		return owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// A disabled plugin only gives false here, where Bukkit throws a CommandException. No
		// permission is checked, and no executor means false rather than falling back to the
		// plugin.
		if (!owner.isEnabled() || executor == null) return false;
		boolean ok;
		try {
			ok = executor.onCommand(sender, this, label, args);
		} catch (Throwable t) {
			Bukkit.getLogger().log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin " + owner.getName(), t);
			sender.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
			return false;
		}
		if (!ok && !usageMessage.isEmpty()) for (String line : usageMessage.replace("<command>", label).split("\n")) sender.sendMessage(line);
		return ok;
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		List<String> r = completer == null ? null : completer.onTabComplete(sender, this, alias, args);
		if (r != null) return r;
		r = new ArrayList<>();
		String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
		for (Player p : Bukkit.getOnlinePlayers()) if (p.getName().toLowerCase().startsWith(last)) r.add(p.getName());
		return r;
	}
}
