/*
 * Connects Bukkit events to devices: placing a registered device item builds its class by
 * reflection, saves it and rebuilds the power grids; right-clicking a device opens its inventory,
 * whose clicks are filtered; breaking removes it. A once-a-second task ticks power, then devices.
 * Chat from players with a waiting prompt is swallowed and handed to it.
 */
package com.MT.xxxtrigger50xxx;

import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.AdvancedAssembler;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.BasicAssembler;

import java.util.HashMap;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Places, opens, clicks and breaks devices, ticks them every second and hands waiting chat input
 * over.
 */
public class MinetorioListener implements Listener {

	//device name -> class, filled by each device's addDevice
	public static HashMap<String, Class<? extends Device>> deviceClasses = new HashMap<>();

	public MinetorioListener() {
		// 20 ticks delay and period, one second; each constructed listener schedules its own task.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(MineMain.getPlugin(), () -> {
			PowerGrid.powerTick();
			Device.tickDevices();
		}, 20L, 20L);
	}

	public static boolean isPlayerNearbyOPT(Location loc, int range) {
		return TUMaths.isPlayerNearby(loc, range);
	}

	public static boolean isPlayerNearby2DOPT(Location loc, int range) {
		for (Player player : loc.getWorld().getPlayers()) {
			// Compares squared horizontal distance with range squared and ignores height: range
			// 10, dx 6, dz 8 gives 100, which counts as nearby.
			double dx = player.getLocation().getX() - loc.getX(), dz = player.getLocation().getZ() - loc.getZ();
			if (dx * dx + dz * dz <= range * range) return true;
		}
		return false;
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent event) {
		ItemStack item = event.getItemInHand();
		if (!MineItems.isDeviceItem(item)) return;
		// The item's display name without colours must be a deviceClasses key; anything else is
		// placed as an ordinary block.
		Class<? extends Device> type = deviceClasses.get(ChatColor.stripColor(item.getItemMeta().getDisplayName()));
		if (type == null) return;
		try {
			// Every device class needs a public constructor taking one Location.
			Device device = type.getConstructor(Location.class).newInstance(event.getBlockPlaced().getLocation());
			device.setOwner(event.getPlayer().getUniqueId());
			device.postCreate(true);
			device.save();
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
		// Runs whenever a registered type was found, even if building the device failed.
		PowerGrid.constructGrids();
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		Device device = Device.getDevice(event.getClickedBlock());
		if (device == null) return;
		// Cancelling keeps the block's own action, such as a chest opening, from happening.
		event.setCancelled(true);
		device.updateUI();
		event.getPlayer().openInventory(device.getInventory());
	}

	/**
	 * Input and output slots move items as usual; any other device slot is cancelled and goes to
	 * the device (slot 22 of an assembler opens the recipe selector). From the player's own
	 * inventory a shift-click may only move into an input slot.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		Inventory top = event.getView().getTopInventory();
		Device device = Device.getDevice(top);
		if (device == null) return;
		int slot = event.getRawSlot();
		// Raw slots at or past the top's size are in the player's own inventory.
		if (slot >= top.getSize()) {
			// A shift-click is checked against the top's first empty slot; a full top gives -1,
			// which is no input slot, so it is cancelled.
			if (event.isShiftClick() && !device.getInputSlots().contains(top.firstEmpty())) event.setCancelled(true);
		} else if (!device.getClickableSlots().contains(slot)) {
			event.setCancelled(true);
			// Slot 22 of either assembler opens the recipe selector instead of reaching onUIClick.
			if (slot == 22 && (device instanceof BasicAssembler || device instanceof AdvancedAssembler)) {
				BasicAssembler.openRecipeSelector((Player) event.getWhoClicked(), device);
			} else {
				device.onUIClick(event);
			}
		}
	}

	@EventHandler
	public void onBreak(BlockBreakEvent event) {
		Device device = Device.getDevice(event.getBlock());
		if (device == null) return;
		event.setDropItems(false);
		device.removeDevice();
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		// Removing the entry means each prompt takes exactly one message.
		Consumer<String> input = MineUtil.chatInput.remove(event.getPlayer().getUniqueId());
		if (input == null) return;
		// The answer is not broadcast to other players.
		event.setCancelled(true);
		String message = event.getMessage();
		// The chat event runs off the main thread, so the callback, which may save config or open
		// inventories, is moved onto it.
		Bukkit.getScheduler().runTask(MineMain.getPlugin(), () -> input.accept(message));
	}

	//devices saved in a world that was not loaded yet
	@EventHandler
	public void onWorldLoad(WorldLoadEvent event) {
		Device.loadPending(event.getWorld());
	}
}
