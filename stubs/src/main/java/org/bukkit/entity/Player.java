// Stand-in for the Bukkit API: an online player; what it is sent is kept and printed.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {
	private final String name;
	private boolean op, online = true;
	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();

	/** Stand-in only: the UUID is the offline-mode one for the name. */
	public Player(String name, Location loc) {
		super(EntityType.PLAYER, loc);
		this.name = name;
		uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public Player getPlayer() {
		return online ? this : null;
	}

	/** Stand-in only. */
	public void setOnline(boolean online) {
		this.online = online;
	}

	@Override
	public boolean isValid() {
		return online && super.isValid();
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String name) {
		return op || permissions.contains(name);
	}

	/** Stand-in only. */
	public void addPermission(String name) {
		permissions.add(name);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	/** Stand-in only: every chat message this player was sent. */
	public List<String> getMessages() {
		return messages;
	}

	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		System.out.println("[" + name + "] sound " + sound);
	}

	public void playSound(Entity entity, Sound sound, float volume, float pitch) {
		System.out.println("[" + name + "] sound " + sound);
	}

	/**
	 * Does nothing here; Bukkit shows the fake block to this player only.
	 */
	public void sendBlockChange(Location loc, BlockData block) {
	}
}
