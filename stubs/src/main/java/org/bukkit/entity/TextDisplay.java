// Stand-in for the Bukkit API: a text display entity.
package org.bukkit.entity;

import org.bukkit.Location;

public class TextDisplay extends Display {
	private String text;

	public TextDisplay(Location loc) {
		super(EntityType.TEXT_DISPLAY, loc);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
