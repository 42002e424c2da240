// Stand-in for the Bukkit API: something that can send commands and receive messages.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean isOp();
}
