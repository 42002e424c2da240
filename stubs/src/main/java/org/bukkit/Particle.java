// Stand-in for the Bukkit API: particles (a subset).
package org.bukkit;

public enum Particle {
	ANGRY_VILLAGER, ASH, BLOCK, BUBBLE, CAMPFIRE_COSY_SMOKE, CAMPFIRE_SIGNAL_SMOKE, CLOUD, CRIT, DRAGON_BREATH, DRIPPING_WATER, DUST,
	EFFECT, ELECTRIC_SPARK, ENCHANTED_HIT, END_ROD, EXPLOSION, EXPLOSION_EMITTER, FIREWORK, FLAME, GLOW, HAPPY_VILLAGER, HEART, ITEM,
	LARGE_SMOKE, LAVA, NOTE, POOF, PORTAL, REVERSE_PORTAL, SCRAPE, SMOKE, SNOWFLAKE, SONIC_BOOM, SOUL, SOUL_FIRE_FLAME, SPLASH,
	TOTEM_OF_UNDYING, WAX_OFF, WAX_ON, WHITE_ASH, WITCH;

	public static class DustOptions {
		private final Color color;
		private final float size;

		public DustOptions(Color color, float size) {
			this.color = color;
			this.size = size;
		}

		public Color getColor() {
			return color;
		}

		public float getSize() {
			return size;
		}
	}
}
