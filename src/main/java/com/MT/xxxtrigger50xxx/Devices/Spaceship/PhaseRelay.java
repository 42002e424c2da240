/*
 * Builds charge from 0 to 100 and spends all of it to teleport a player to the surface of a planet
 * that a ship is orbiting. Each action first relinks Phase Beacons held by nearby players to this
 * relay. It then adds 5 charge when the grid can supply the action power. Otherwise it adds 1
 * charge, but only on server seconds divisible by 5. updateUI reads charge and trickleCharging as
 * left by the last action. Clicking the info icon in slot 13 runs the teleport, which works only
 * in the world named "MT_world_space".
 */
package com.MT.xxxtrigger50xxx.Devices.Spaceship;

import com.MT.triggersUtility.Events.TUEvents;
import com.MT.triggersUtility.SkullCreator;
import com.MT.triggersUtility.TUItems;
import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.Guide.MainMenu;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineMain;
import com.MT.xxxtrigger50xxx.MineUtil;
import com.MT.xxxtrigger50xxx.MinetorioListener;
import com.MT.xxxtrigger50xxx.Planets.PlanetHandler;
import com.MT.xxxtrigger50xxx.Recipes.RecipeData;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;

public class PhaseRelay extends Device{

	private static final long serialVersionUID = 4730775097323296120L;
	private static String classSpacedNamed = "Phase Relay";
	
	public PhaseRelay(Location loc) {
		super(loc);

		setMaterial("TARGET");
		deviceName = classSpacedNamed;
		setActionTimer(1);
		setOpenable(true);
		setStoreForm(true);
		setIdlePower(0);
		setActionPower(10);
		
		setUseUI(true);
		
		setupUI();
	}
	
	/**
	 * Fills rows 0 and 2 (slots 0–8 and 18–26) with gold panes and puts the info icon in slot 13,
	 * the slot that updateUI rewrites and onUIClick listens to.
	 */
	public void setupUI() {
		for(int i = 0; i <= 8; i++) {
			getInventory().setItem(i, MainMenu.createGoldPane());
			getInventory().setItem(18+i, MainMenu.createGoldPane());
		}
		
		
		
		getInventory().setItem(13, createInfoIcon());
		
		
		
	}
	
	@Override
	public void postCreate(boolean first) {
		setDisplayStackString(SkullCreator.getHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDM0YTQ4MDVhZWMyZDFhNDlhNzAxNzBjNTI1ZWE5OWI5YzQyZjI3YWY4MzM4MjZhOWY1NWMxZTdhNzVhZWRjNyJ9fX0="));
		handleDisplay();
	}
	
	
	@Override
	public void onDeviceRemove() {
		
	}

	@Override
	public ArrayList<String> stackDescription(){
		ArrayList<String> lore = new ArrayList<String>();
		lore.add("- Used with a Phase Beacon.");
		lore.add("- Which returns the player");
		lore.add("- to the Phase Relay.");
		return lore;
	}
	
	@Override
	public void updateUI() {
		ItemStack stack = createInfoIcon();
		ArrayList<String> lore = new ArrayList<String>();
		
		// Charge already runs from 0 to 100, so it is shown as a percentage as is.
		lore.add(MineUtil.colon(" Charge", charge+"%"));
		// Shows the branch the last action took: the unpowered, slow path.
		if(trickleCharging)lore.add(MineItems.yellowBold() + " Trickle Charging");
		

		lore.add(" ");
		lore.addAll(MineUtil.wrapText("This can teleport a player to the planet the ship is orbiting. It can also return a player to this device's location from any location by using a Phase Beacon. The phase relay will slowly generate charge, however it will generate its charge must faster when supplied with power. The relay needs to be at 100% charge in order to teleport the player.", 45, ChatColor.WHITE,1));
		
		lore.add(" ");
		lore.add(ChatColor.YELLOW+"  -> Click to teleport to planet surface.");
		
		TUItems.addLore(stack, lore);
		
		getInventory().setItem(13, stack);
	}

	@Override
	public void visualUpdate(boolean sound) {
		visualIconUpdate(sound, Material.ENDER_PEARL, 1.0);			
	}
	
	public static void addDevice() {
		MinetorioListener.deviceClasses.put(classSpacedNamed, PhaseRelay.class);
		
		ItemMenu.registerDeviceStack(classSpacedNamed, ItemMenu.Category.LOGISTICS, new PhaseRelay(null).getDeviceStack(), false);	
		ItemStack stack = new PhaseRelay(null).getDeviceStack();
		RecipeData data  = RecipeData.getRecipeData(stack);
		if(data == null) {
			data = new RecipeData();
			ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(MineMain.getPlugin(), data.getFileName()), stack);
			// Two-row shape: ender pearls in the top corners, with steel plates around an
			// electronic circuit in the row below.
			recipe.shape("P P","SES");
			recipe.setIngredient('S', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Steel Plate")));
			recipe.setIngredient('E', new RecipeChoice.ExactChoice(MineItems.getIndustrialComponent("Electronic Circuit")));
			recipe.setIngredient('P', new RecipeChoice.ExactChoice(new ItemStack(Material.ENDER_PEARL)));
			data.setRecipe(recipe);
			data.setCraftingDevice("Advanced Assembler");
			data.setPremiumRecipe(true);
			data.setRecipeID(ChatColor.stripColor(stack.getItemMeta().getDisplayName().toString()));
		}
	}
	
	@Override
	public void onUIClick(InventoryClickEvent event) {
		if(event.getSlot() == 13) {
			Player player = (Player) event.getWhoClicked();

			// Clicks made outside the space world are ignored without any message.
			if(!player.getWorld().getName().equals("MT_world_space"))return;
			
			// Each of the player's cores within a 2D Manhattan distance of 100 is checked in turn,
			// and every qualifying core runs its own warnings and charge check.
			ArrayList<ShipCore> nearby = ShipCore.getCores(player.getUniqueId(), player.getLocation());
			for(ShipCore core : nearby) {
				if(TUMaths.get2DManhattanDistance(core.getLocationREADONLY(), player.getLocation()) <= 100) {
					if(core.closestPlanet() != null && core.inOrbit()) {
						// The virtual location is cloned so that setting the world below does not
						// change the core's own location.
						Location loc = core.getVirtualLocation().clone();
						if(core.closestWorld() != null) {
							// Charge is checked only after the orbit and landing checks pass, so
							// those warnings appear whatever the charge.
							if(charge < 100) {
								MineUtil.sendMessage(player, "The Phase Relay is at " + charge + "% charge, it needs 100%.");
								return;
							}
							// A teleport always empties the relay: it needs a full 100 and resets
							// to 0.
							charge = 0;
							loc.setWorld(core.closestWorld());
							// Lands the player one block above the highest block at that x/z,
							// centred on the block, and clamped inside the world border.
							player.teleport(PlanetHandler.clampToWorldBorder(loc.getWorld().getHighestBlockAt(loc).getLocation().add(.5, 1, .5)));
							getLocation().getWorld().playSound(getLocation(), Sound.UI_BUTTON_CLICK, 1f, 1f);
							player.playSound(player, Sound.ITEM_CHORUS_FRUIT_TELEPORT, 1f, .5f);
						}else {
							MineUtil.sendWarning(player, "There isn't anyway to land on this planet!");
						}
						
					}else {
						MineUtil.sendWarning(player, "You must be orbiting a planet to do this.");
					}
				}
			}			
		}
	}
	
	private boolean trickleCharging = false;
	/**
	 * Kept in the range 0–100; powered charging takes 20 actions to go from 0 to 100.
	 */
	public int charge = 0; //max 100
	@Override
	public void action() {		
			
		// Cleared every action, so the flag describes only the current action.
		trickleCharging = false;
		
		// Beacon linking runs before the full-charge return, so beacons keep relinking while the
		// relay is full.
		checkNearby();
		
		if(charge >= 100)return;
		
		if(getGrid() != null && getGrid().hasPower(getActionPower())) {
			getGrid().consumePower(this, getActionPower());
			setConsumingPower(true);
			charge += 5;
		}else {
			trickleCharging = true;
			// An unpowered action adds 1 only when it lands on a server second divisible by 5; at
			// any other second it adds nothing.
			if(TUMaths.isMultipleOf(TUEvents.serverTimeSeconds, 5)) {
				charge += 1;
			}
		}
		// Caps the mix of +5 and +1 steps: for example, 98 + 5 = 103 becomes 100.
		if(charge > 100)charge = 100;
	}
	
	
	
	public void checkNearby() {
		// A cheaper 2D player check runs before the entity scan, so relays with nobody nearby skip
		// the scan.
		if(!MinetorioListener.isPlayerNearby2DOPT(getLocation(), 10))return;

		// Scans a 10-block box around the relay and passes only players on to be linked.
		for(Entity entity : getLocationREADONLY().getWorld().getNearbyEntities(getLocation(), 10, 10, 10)) {
			if(entity.getType().equals(EntityType.PLAYER)) {
				linkPhaseBeacon((Player)entity);
			}
		}
	}
	
	/**
	 * Replaces each Phase Beacon stack not already linked to this relay with a freshly linked
	 * beacon of the same amount. The message is sent once per player, and only if at least one
	 * slot changed.
	 */
	public void linkPhaseBeacon(Player player) {
		PlayerInventory inv = player.getInventory();
		boolean linked = false;
		for(int i = 0; i < inv.getSize(); i++) {
			ItemStack stack = inv.getItem(i);
			if(MineItems.isPhaseBeacon(stack)) {
				PhaseRelay relayLink = MineItems.getPhaseRelay(stack);
				// Skipping beacons already linked here keeps the repeated per-action scan from
				// rewriting stacks or resending the message.
				if(relayLink != null && relayLink.equals(this)){
					continue;
				}else {
					ItemStack newStack = MineItems.getLinkedPhaseBeacon(this);
					newStack.setAmount(stack.getAmount());
					inv.setItem(i, newStack);
					linked = true;
				}
			}
		}
		if(linked) {
			MineUtil.sendMessage(player, "Phase Relay connection updated.");
		}
	}
}
