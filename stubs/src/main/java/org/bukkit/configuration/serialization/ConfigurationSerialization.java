// Stand-in for the Bukkit API: type aliases and deserialization (ItemStack and item meta only).
package org.bukkit.configuration.serialization;

import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.*;

public class ConfigurationSerialization {
	public static final String SERIALIZED_TYPE_KEY = "==";

	public static String getAlias(Class<? extends ConfigurationSerializable> clazz) {
		return ItemMeta.class.isAssignableFrom(clazz) ? "ItemMeta" : clazz.getName();
	}

	@SuppressWarnings("unchecked")
	public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
		Object alias = args.get(SERIALIZED_TYPE_KEY);
		if (ItemStack.class.getName().equals(alias)) return ItemStack.deserialize((Map<String, Object>) args);
		if (!"ItemMeta".equals(alias)) throw new IllegalArgumentException("Specified class does not exist ('" + alias + "')");
		ItemMeta m = switch (String.valueOf(args.get("meta-type"))) {
			case "POTION" -> new PotionMeta();
			case "LEATHER_ARMOR" -> new LeatherArmorMeta();
			case "SKULL" -> new SkullMeta();
			default -> new ItemMeta();
		};
		m.load(args);
		return m;
	}
}
