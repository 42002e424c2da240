// Stand-in for the Bukkit API: something that can send commands and receive messages.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	default void sendMessage(String... messages) {
		for (String m : messages) sendMessage(m);
	}

	String getName();

	boolean isOp();

	boolean hasPermission(String name);
}
