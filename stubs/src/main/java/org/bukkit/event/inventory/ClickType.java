// Stand-in for the Bukkit API: kinds of inventory click.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, MIDDLE, CONTROL_DROP;

	public boolean isShiftClick() {
		return this == SHIFT_LEFT || this == SHIFT_RIGHT || this == CONTROL_DROP;
	}
}
