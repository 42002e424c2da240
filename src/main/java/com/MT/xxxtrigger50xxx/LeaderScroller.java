package com.MT.xxxtrigger50xxx;

import com.MT.triggersUtility.TUInterface.TUInterfaceScrolling;
import com.MT.triggersUtility.TUItems;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The config editor's list: the entries of ConfigEditor.getConfigStacks. A left click flips a
 * true/false setting or asks in chat for a number.
 */
public class LeaderScroller extends TUInterfaceScrolling {

	//the page a change reopens the editor on (a fresh open starts on the first page)
	private static int reopenPage;

	private final FileConfiguration fc;
	/**
	 * Taken when this editor is built, so it shows the values as they were then.
	 */
	private final ArrayList<ItemStack> stacks = ConfigEditor.getConfigStacks();

	public LeaderScroller(String title, int rows, FileConfiguration fc) {
		super(title, rows);
		this.fc = fc;
	}

	@Override
	public ItemStack defineScrolling(int i) {
		return i < stacks.size() ? stacks.get(i) : null;
	}

	@Override
	public void openInterface(Player player) {
		// Start on the stored page, then reset it so the next plain open starts on the first page.
		setPage(reopenPage);
		reopenPage = 0;
		updateScrolling();
		super.openInterface(player);
	}

	@Override
	public void scrollingActionClick(Player player, ItemStack item, InventoryClickEvent event) {
		// Only a plain left click acts; shift and right clicks do nothing.
		if (event.getClick() != ClickType.LEFT) return;
		//the key is the name before ": ", the type is in the lore
		String key = ChatColor.stripColor(item.getItemMeta().getDisplayName()).split(": ")[0];
		if (TUItems.hasLoreLineNoColor(item, "Change Boolean")) {
			change(player, key, !fc.getBoolean(key));
			return;
		}
		// Anything not marked "Change Integer" is read as a decimal.
		boolean whole = TUItems.hasLoreLineNoColor(item, "Change Integer");
		// Closed so the player can type. The value comes back later through awaitChat, on the main
		// thread.
		player.closeInventory();
		MineUtil.sendMessage(player, "Type the new value of " + key + " in chat.");
		MineUtil.awaitChat(player, text -> {
			try {
				// The cast to Object stops the conditional from promoting an Integer to a double,
				// so whole-number settings are saved as whole numbers.
				change(player, key, whole ? Integer.valueOf(text.trim()) : (Object) Double.valueOf(text.trim()));
			} catch (NumberFormatException e) {
				// A bad entry leaves the config unchanged and the editor closed.
				MineUtil.sendWarning(player, text + " is not " + (whole ? "a whole number" : "a number") + ", " + key + " is unchanged.");
			}
		});
	}

	//writes the value to config.yml, applies it and reopens the editor
	private void change(Player player, String key, Object value) {
		MineMain.getPlugin().getConfig().set(key, value);
		MineMain.getPlugin().saveConfig();
		// Reloaded after saving so the running plugin uses the new value.
		MineMain.initConfig();
		// Must be set before reopening, because openInterface reads it and then resets it.
		reopenPage = getPage();
		ConfigEditor.openConfigEditor(player);
	}
}
