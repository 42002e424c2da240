// Stand-in for the Bukkit API: RGB colours.
package org.bukkit;

public final class Color {
	private final int rgb;

	private Color(int rgb) {
		// Bukkit throws on out-of-range parts; here they are masked instead.
		this.rgb = rgb & 0xFFFFFF;
	}

	public static Color fromRGB(int red, int green, int blue) {
		return new Color(red << 16 | green << 8 | blue);
	}

	public static Color fromRGB(int rgb) {
		return new Color(rgb);
	}

	public int asRGB() {
		return rgb;
	}
}
