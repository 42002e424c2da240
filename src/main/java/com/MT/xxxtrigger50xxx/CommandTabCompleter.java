/*
 * Completes only the first argument of the command by prefix against MineCommand.subCommands,
 * offering each match to ops and every match except config to other senders.
 */
package com.MT.xxxtrigger50xxx;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

//the /mt sub-commands starting with what was typed; config only for ops
public class CommandTabCompleter implements TabCompleter {

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		ArrayList<String> matches = new ArrayList<>();
		if (args.length != 1) return matches;
		for (String sub : MineCommand.subCommands) {
			// Only the typed text is lowercased, so a sub-command name must be lowercase to match;
			// typing "co" offers config only to an op.
			if (sub.startsWith(args[0].toLowerCase()) && (sender.isOp() || !sub.equals("config"))) matches.add(sub);
		}
		return matches;
	}
}
