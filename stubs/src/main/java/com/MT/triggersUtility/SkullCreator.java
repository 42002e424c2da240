// Replacement for the maker's utility library (com.MT.triggersUtility): player-head item strings carrying a texture.
package com.MT.triggersUtility;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class SkullCreator {
	//The texture is kept as given, never decoded
	public static String getHead(String base64Texture) {
		ItemStack head = new ItemStack(Material.PLAYER_HEAD);
		ItemMeta meta = head.getItemMeta();
		meta.getPersistentDataContainer().set(new NamespacedKey("triggersutility", "texture"), PersistentDataType.STRING, base64Texture);
		head.setItemMeta(meta);
		return TUItems.createStackString(head);
	}
}
