// Stand-in for the Bukkit API: a command's name and settings.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class Command {
	protected String usageMessage = "";
	protected List<String> aliases = new ArrayList<>();

	public List<String> getAliases() {
		return aliases;
	}
}
