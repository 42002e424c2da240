/*
 * Builds and recognises the plugin's custom items: tools, tech cards, crafting components, science
 * packs, weapons, armour and space gear, each an ordinary Bukkit ItemStack marked by display name,
 * lore and material. Each factory method has a matching predicate that checks an incoming stack by
 * some mix of material, display name, category lore line or an isSimilar comparison against a
 * fresh template. Components are built once by name and kept in a shared static cache, from which
 * clones are handed out. Colour and icon helpers supply the formatting codes the item text is
 * built from, and addDesc appends a device's power figures to a device item's lore.
 */
package com.MT.xxxtrigger50xxx;

import com.MT.triggersUtility.TUItems;
import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Devices.Spaceship.PhaseRelay;
import com.MT.xxxtrigger50xxx.Planets.Planet;
import com.MT.xxxtrigger50xxx.Technology.TechTree;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Static-only holder; all item definitions live in its methods and its static cache, so no
 * instance is ever needed.
 */
public class MineItems {

	/**
	 * Chip kinds for modular power armour; getModularChip turns the constant name into the display
	 * name by replacing underscores with spaces, and getModularChipType maps names back, so
	 * renaming a constant changes the item's name and its recognition together.
	 */
	public static enum MChip {
		Personal_Shield_Generator,
		Personal_Laser_Turret,
		Mobile_Battery, 
		Mobile_Solar_Panel,
		Integrated_Exoskeleton,
		EVA_Module,
	}
	
	/**
	 * Built when the class loads, so MineMain.getPlugin() must already return the plugin instance
	 * before anything touches this class.
	 */
	public static NamespacedKey debugItemKey = new NamespacedKey(MineMain.getPlugin(),"DebugItem");
	/**
	 * Shared energy symbol appended after power numbers in device lore.
	 */
	public static String getEnergyIcon() {
		return "⚡";
	}
	
	public static String getUpArrow() {
		return "↑";
	}
	
	public static String getDownArrow() {
		return "↓";
	}
	
	/**
	 * Category lines such as "Industrial Device" and the tool lore are written in this colour, and
	 * several predicates look for the coloured text, so changing it stops stacks made before the
	 * change from matching.
	 */
	public static ChatColor industrialColor = ChatColor.GOLD;
	public static ChatColor descColor = ChatColor.DARK_GRAY;
	/**
	 * Initialised in textual order after the helper methods are callable, so these ready-made
	 * marks already carry their bold colour prefix.
	 */
	public static String checkMark = greenBold() + "\u2714";
	public static String xMark = redBold() +"\u274C";
	/**
	 * Appends the category line, a blank line, then power figures for the device; with a null
	 * device or the power system off only the first two lines are added.
	 */
	public static void addDesc(ItemStack stack, Device device) {
		TUItems.addLore(stack,industrialColor+"Industrial Device");
		TUItems.addLore(stack,industrialColor+"");
		if(device != null && MineMain.usingPowerSystem()) {
			// Only one consumption line is shown: action power wins whenever it is non-zero, and
			// idle power appears only when action power is 0. For action 5 and idle 2 the lore
			// gets "- 5" plus the energy icon; for action 0 and idle 2 it gets "- 2".
			if(device.getActionPower() != 0)
				TUItems.addLore(stack,redBold()+"- "+device.getActionPower()+getEnergyIcon());
			else
				if(device.getIdlePower() != 0)
					TUItems.addLore(stack,redBold()+"- "+device.getIdlePower()+getEnergyIcon());
			
			// Generation and grid range are independent of consumption, so a device may show none,
			// one, two or three power lines; zero values are left out.
			if(device.getPowerGen() != 0)
				TUItems.addLore(stack,yellowBold()+"+ "+device.getPowerGen()+getEnergyIcon());
			if(device.getGridRange() != 0)
				TUItems.addLore(stack,whiteBold()+"- "+device.getGridRange()+"\uD83D\uDCD0");
		}
	}
	
	public static String redBold(){
		return ChatColor.RED+""+ChatColor.BOLD;
	}
	
	public static String yellowBold(){
		return ChatColor.YELLOW+""+ChatColor.BOLD;
	}

	public static String whiteBold(){
		return ChatColor.WHITE+""+ChatColor.BOLD;
	}
	
	public static String goldBold(){
		return ChatColor.GOLD+""+ChatColor.BOLD;
	}
	
	public static String grayBold() {
		return ChatColor.GRAY+""+ChatColor.BOLD;
	}
	
	public static String greenBold() {
		return ChatColor.GREEN+""+ChatColor.BOLD;
	}
	
	/**
	 * Pipe tool item: name, category lore and a wrapped usage hint at width 45.
	 */
	public static ItemStack getPipeTool() {
		ItemStack stack = TUItems.createItem(Material.BLAZE_ROD, goldBold()+"Pipe tool", TUItems.basicLore(industrialColor+"Industrial Tool",descColor+"While Holding",descColor+"- View pipe paths"));
		TUItems.addLore(stack, MineUtil.wrapText("Left click a device that moves liquids, like a Pump to see the liquid flow path!", 45));
		return stack;
	}
	
	/**
	 * Recognised by material plus name; the Phase Beacon also uses BLAZE_ROD, so the name check is
	 * what keeps the two apart.
	 */
	public static boolean isPipeTool(ItemStack stack) {
		if(stack != null && stack.getType().equals(Material.BLAZE_ROD) && TUItems.hasName(stack, "Pipe tool",true,false))
			return true;
		return false;
	}
	
	/**
	 * Wire tool lore lists each held-item action on its own line after the base lore.
	 */
	public static ItemStack getWireTool() {
		ItemStack stack = TUItems.createItem(Material.SHEARS, goldBold()+"Wire tool", TUItems.basicLore(industrialColor+"Industrial Tool",descColor+"While Holding",descColor+"- View power info"));
		TUItems.addLore(stack,descColor+"- View belt paths");
		TUItems.addLore(stack,descColor+"- Invert mover list type");
		TUItems.addLore(stack,descColor+"- Sort chest inventory");
		TUItems.addLore(stack,descColor+"- Sort player inventory");
		return stack;
	}
	
	/**
	 * Matches on material and name only, so the lore lines do not need to be intact.
	 */
	public static boolean isWireTool(ItemStack stack) {
		if(stack != null && stack.getType().equals(Material.SHEARS) && TUItems.hasName(stack, "Wire tool",true,false))
			return true;
		return false;
	}
	
	/**
	 * Seismic charge item; the predicate below identifies it by material and name only.
	 */
	public static ItemStack getSeismicCharge() {
		ItemStack stack = TUItems.createItem(Material.LIGHTNING_ROD, goldBold()+"Seismic Charge", TUItems.basicLore(industrialColor+"Industrial Tool",descColor+"Consumed on right click",descColor+"- Reveals if chunk contains oil."));
		return stack;
	}
	
	public static boolean isSeismicCharge(ItemStack stack) {
		if(stack != null && stack.getType().equals(Material.LIGHTNING_ROD) && TUItems.hasName(stack, "Seismic Charge",true,false))
			return true;
		return false;
	}
	
	/**
	 * The tech name is the display name with colour codes stripped, matching the gold-bold name
	 * set in getTechCard; returns null for anything that is not a tech card.
	 */
	public static String getTechCardTech(ItemStack stack) {
		if(isTechCard(stack)) {
			return ChatColor.stripColor(stack.getItemMeta().getDisplayName());
		}
		return null;
	}
	
	/**
	 * A card is any PAPER stack whose lore contains the "Industrial Tech Card" line regardless of
	 * colour; the name is not checked here.
	 */
	public static boolean isTechCard(ItemStack stack) {
		if(!stack.getType().equals(Material.PAPER))
			return false;
		return TUItems.hasLoreLineNoColor(stack, "Industrial Tech Card");
	}
	
	/**
	 * Returns null when TechTree has no description for the tech, so callers must handle a missing
	 * card; the description is wrapped at 45 characters in gray under the unlock hint.
	 */
	public static ItemStack getTechCard(String tech) {
		ArrayList<String> lore = TUItems.basicLore(industrialColor+"Industrial Tech Card", " ",ChatColor.WHITE+"Right click in hand to unlock!");
		String desc = TechTree.getTechDesc(tech);
		if(desc != null) {
			lore.addAll(MineUtil.wrapText(desc,45,ChatColor.GRAY));
			return TUItems.createItem(Material.PAPER, goldBold()+tech,lore);
		}
		return null;
	}
	
	/**
	 * Builds one card per tech that has a description, skipping those without, so the list can be
	 * shorter than TechTree.getAllTechs().
	 */
	public static ArrayList<ItemStack> getAllTechCards(){
		ArrayList<ItemStack> cards = new ArrayList<ItemStack>();
		ArrayList<String> lore = TUItems.basicLore(industrialColor+"Industrial Tech Card", " ",ChatColor.WHITE+"Right click in hand to unlock!");
		for(String tech : TechTree.getAllTechs()) {
			// Each card gets its own copy of the shared base lore; adding to the base list
			// directly would pile every earlier description onto later cards.
			ArrayList<String> newLore = new ArrayList<>(lore);
			String desc = TechTree.getTechDesc(tech);
			if(desc != null) {
				newLore.addAll(MineUtil.wrapText(desc,45,ChatColor.GRAY));
				cards.add(TUItems.createItem(Material.PAPER, goldBold()+tech,newLore));
			}
		}
		return cards;
	}
	
	/**
	 * Sets the amount only when the name is known; unknown names return null with no amount
	 * applied.
	 */
	public static ItemStack getIndustrialComponent(String name, int amount) {
		ItemStack stack = getIndustrialComponent(name);
		if(stack!=null)
			stack.setAmount(amount);
		return stack;
	}
	
	/**
	 * Maps a component name to the first template built for it; entries are never removed or
	 * rebuilt while the server runs, and callers only ever receive clones.
	 */
	private static HashMap<String, ItemStack> compCache = new HashMap<>();
	/**
	 * Looks the name up in the cache first; otherwise each known name builds its item once, stores
	 * it, and returns a clone so callers can change amount or meta without altering the cached
	 * template. Unknown names are not cached and fall through to null.
	 */
	public static ItemStack getIndustrialComponent(String name) {
		// This base lore is built on every call, even on a cache hit; branches with extra text
		// append to it before creating their item.
		ArrayList<String> lore = TUItems.basicLore(industrialColor+"Industrial Component"," ",descColor+"Used in industrial crafting.");
		
		// Cache hit path: a clone keeps later setAmount calls from writing through to the stored
		// template.
		if(compCache.containsKey(name)) {
			return compCache.get(name).clone();
		}
		
		// The plain components share the same lore and differ only in material and name; for
		// example "Iron Plate" becomes a gold-bold named IRON_TRAPDOOR.
		if(name.equals("Iron Plate")) {
			ItemStack stack = TUItems.createItem(Material.IRON_TRAPDOOR, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		if(name.equals("Steel Plate")) {
			ItemStack stack = TUItems.createItem(Material.SMOOTH_STONE_SLAB, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		if(name.equals("Copper Plate")) {
			ItemStack stack = TUItems.createItem(Material.CUT_COPPER_SLAB, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		if(name.equals("Copper Cable")) {
			ItemStack stack = TUItems.createItem(Material.COPPER_INGOT, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		if(name.equals("Iron Gear Wheel")) {
			ItemStack stack = TUItems.createItem(Material.IRON_NUGGET, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		if(name.equals("Plastic Bar")) {
			ItemStack stack = TUItems.createItem(Material.QUARTZ_SLAB, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Electronic Circuit")) {
			ItemStack stack = TUItems.createItem(Material.GREEN_DYE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Advanced Circuit")) {
			ItemStack stack = TUItems.createItem(Material.RED_DYE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Processing Unit")) {
			ItemStack stack = TUItems.createItem(Material.BLUE_DYE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Engine Unit")) {
			ItemStack stack = TUItems.createItem(Material.IRON_BLOCK, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Electric Engine Unit")) {
			ItemStack stack = TUItems.createItem(Material.COPPER_BLOCK, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Micro Battery")) {
			ItemStack stack = TUItems.createItem(Material.CHISELED_QUARTZ_BLOCK, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Flying Robot Frame")) {
			ItemStack stack = TUItems.createItem(Material.SCAFFOLDING, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Sulfur")) {
			ItemStack stack = TUItems.createItem(Material.YELLOW_DYE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		// Components with a behaviour hint append the wrapped hint to the shared base lore, so the
		// hint follows the "Used in industrial crafting." line.
		if(name.equals("Repair Pack")) {
			lore.addAll(MineUtil.wrapText("Left click a block to repair any blocks in a 3x3 area.", 45, descColor));
			ItemStack stack = TUItems.createItem(Material.GOLDEN_AXE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Flint Powder")) {
			ItemStack stack = TUItems.createItem(Material.GRAY_DYE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		if(name.equals("Uranium Ore")) {
			ItemStack stack = TUItems.createItem(Material.EMERALD_ORE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		if(name.equals("Uranium 235")) {
			ItemStack stack = TUItems.createItem(Material.LIME_DYE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		if(name.equals("Uranium 238")) {
			ItemStack stack = TUItems.createItem(Material.GREEN_DYE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		if(name.equals("Uranium Fuel Cell")) {
			ItemStack stack = TUItems.createItem(Material.LIME_CANDLE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		if(name.equals("Used Uranium Fuel Cell")) {
			ItemStack stack = TUItems.createItem(Material.GREEN_CANDLE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		// Explosive Charge and Blast Charge below use the same material and lore, so only their
		// display names tell them apart.
		if(name.equals("Explosive Charge")) {
			ItemStack stack = TUItems.createItem(Material.LIGHT_GRAY_DYE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Blast Charge")) {
			ItemStack stack = TUItems.createItem(Material.LIGHT_GRAY_DYE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Explosive")) {
			ItemStack stack = TUItems.createItem(Material.TNT, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}

		if(name.equals("Land Mine")) {
			lore.addAll(MineUtil.wrapText("Detonates within 2 blocks from players or hostiles. Can't be placed within 3 blocks of another mine. Land mines can only be seen when your really close to them as a particle close to the ground.", 45, descColor));
			ItemStack stack = TUItems.createItem(Material.STONE_PRESSURE_PLATE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Auto Bow")) {
			lore.addAll(MineUtil.wrapText("This will shoot 2 more arrows over 1 second if possible after shooting. Only works if your sneaking.", 45, descColor));
			ItemStack stack = TUItems.createItem(Material.BOW, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Burst Bow")) {
			lore.addAll(MineUtil.wrapText("This will shoot up to 5 more arrows when shooting. Only works if your sneaking.", 45, descColor));
			ItemStack stack = TUItems.createItem(Material.BOW, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Explosive Crossbow")) {
			lore.addAll(MineUtil.wrapText("This will explode upon impact. This doesn't break most blocks but does alot of damage to entities. Only works if you have a arrows and a grenade.", 45, descColor));
			ItemStack stack = TUItems.createItem(Material.CROSSBOW, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		// Unlike other components, the barrel carries only the "Industrial Component" line with no
		// crafting description; getBarrelStack builds a separate barrel marked as an Industrial
		// Item instead.
		if(name.equals("Liquid Barrel")) {
			ArrayList<String> barrelLore = TUItems.basicLore(industrialColor+"Industrial Component");
			ItemStack stack = TUItems.createItem(Material.BARREL, goldBold()+name,barrelLore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Mover Gear")) {
			lore.addAll(MineUtil.wrapText("Can be added to a placed mover by right clicking the mover with this in your hand. This will add the gear to the mover, allowing it to move 2 more items at a time. This does nothing for conveyor belt movers though.",45,descColor));
			ItemStack stack = TUItems.createItem(Material.GOLD_NUGGET, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Low Density Structure")) {
			ItemStack stack = TUItems.createItem(Material.BAMBOO_TRAPDOOR, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Solid Fuel")) {
			//SOLID FUEL
			ItemStack stack = TUItems.createItem(Material.COAL_BLOCK, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Rocket Parts")) {
			//ROCKET PARTS
			ItemStack stack = TUItems.createItem(Material.CRAFTER, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Rocket Fuel")) {
			//ROCKET FUEL
			ItemStack stack = TUItems.createItem(Material.BLACK_CANDLE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Artillery Shell")) {
			//ARTILLERY SHELL
			ItemStack stack = TUItems.createItem(Material.GRAY_CANDLE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("SAM Missile")) {
			//SAM MISSILE
			ItemStack stack = TUItems.createItem(Material.BLACK_CANDLE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Railgun Round")) {
			//RAILGUN ROUND
			ItemStack stack = TUItems.createItem(Material.LIGHT_GRAY_CANDLE, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		if(name.equals("Artillery Beacon")) {
			lore.addAll(MineUtil.wrapText("When thrown this projectile will signal nearby Artillery within 500 blocks to strike the hit location with whatever payload it is loaded with. Up to 3 shells. The time it takes for the strike is dependant on the distance from the Artillery.",45,descColor));
			
			ItemStack stack = TUItems.createItem(Material.SNOWBALL, goldBold()+name,lore);
			compCache.put(name, stack);
			return stack.clone();
		}
		// Tagged as an Industrial Item rather than a component, so isIndustrialComponent(stack) is
		// false for it even though it is produced by this method.
		if(name.equals("Portable Crafter")) {
			ArrayList<String> cLore = TUItems.basicLore(industrialColor+"Industrial Item");
			cLore.addAll(MineUtil.wrapText("You can right click this while holding it to open a crafting table! You can also use /mt craft, to do this!", 45, descColor));
			
			ItemStack stack = TUItems.createItem(Material.CRAFTING_TABLE, goldBold()+name,cLore);
			compCache.put(name, stack);
			return stack.clone();
		}
		// The Logistic Robot is built from MineUtil.getLogiBot() with its base lore cleared and
		// only the roboport hint added; the server version decides how its name is set.
		if(MineMain.version.getInternalID()>1) {
			// Versions with internal ID above 1 set the item name through setItemName.
			if(name.equals("Logistic Robot")) {
				//LOGISTIC ROBOT
				lore.clear();
				ArrayList<String> logiLore = new ArrayList<>();
				logiLore.addAll(MineUtil.wrapText("Place in a roboport! Mans best friend!", 45, descColor));
				ItemStack stack = MineUtil.getLogiBot();
				TUItems.addLore(stack, logiLore);
				ItemMeta im = stack.getItemMeta();
				im.setItemName(goldBold()+"Logistic Robot");
				stack.setItemMeta(im);
				
				compCache.put(name, stack);
				return stack.clone();
			}
		}
		else {
			// Other versions use setDisplayName and then rebuild the stack by serialising it to a
			// string with TUItems.createStackString and parsing it back, and the cached template
			// is the rebuilt stack.
			if(name.equals("Logistic Robot")) {
				//LOGISTIC ROBOT
				lore.clear();
				ArrayList<String> logiLore = new ArrayList<>();
				logiLore.addAll(MineUtil.wrapText("Place in a roboport! Mans best friend!", 45, descColor));
				ItemStack stack = MineUtil.getLogiBot();
				TUItems.addLore(stack, logiLore);
				ItemMeta im = stack.getItemMeta();
				im.setDisplayName(goldBold()+"Logistic Robot");
				stack.setItemMeta(im);
				stack = TUItems.createStackFromString(TUItems.createStackString(stack));
				
				compCache.put(name, stack);
				return stack.clone();
			}
		}
		
		// Fetched once for all science packs below; the version object decides which flag hides
		// the potion details.
		ItemFlag flag = MineMain.version.getHideItemFlag();
		
		// Science packs are potions whose only identity is name, colour and a LUCK custom effect;
		// they carry no category lore, so only the name-based isIndustrialComponent(stack, name)
		// recognises them. Pure red marks this pack.
		if(name.equals("Automation Science Pack")) {
			ItemStack stack = TUItems.createItem(Material.POTION, goldBold()+"Automation Science Pack");
			PotionMeta pm = (PotionMeta) stack.getItemMeta();
			pm.addItemFlags(flag);
			pm.setColor(Color.fromRGB(255,0,0));
			pm.addCustomEffect(new PotionEffect(PotionEffectType.LUCK,1,1), false);
			stack.setAmount(1);
			stack.setItemMeta(pm);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		// Same construction as the other packs; only the name and the green colour differ.
		if(name.equals("Logistic Science Pack")) {
			ItemStack stack = TUItems.createItem(Material.POTION, goldBold()+"Logistic Science Pack");
			PotionMeta pm = (PotionMeta) stack.getItemMeta();
			pm.addItemFlags(flag);
			pm.setColor(Color.fromRGB(0,255,0));
			pm.addCustomEffect(new PotionEffect(PotionEffectType.LUCK,1,1), false);
			stack.setItemMeta(pm);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Military Science Pack")) {
			ItemStack stack = TUItems.createItem(Material.POTION, goldBold()+"Military Science Pack");
			PotionMeta pm = (PotionMeta) stack.getItemMeta();
			pm.addItemFlags(flag);
			pm.setColor(Color.fromRGB(0,0,0));
			pm.addCustomEffect(new PotionEffect(PotionEffectType.LUCK,1,1), false);
			stack.setItemMeta(pm);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Chemical Science Pack")) {
			ItemStack stack = TUItems.createItem(Material.POTION, goldBold()+"Chemical Science Pack");
			PotionMeta pm = (PotionMeta) stack.getItemMeta();
			pm.setColor(Color.fromRGB(0,255,255));
			pm.addCustomEffect(new PotionEffect(PotionEffectType.LUCK,1,1), false);
			pm.addItemFlags(flag);
			stack.setItemMeta(pm);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Production Science Pack")) {
			ItemStack stack = TUItems.createItem(Material.POTION, goldBold()+"Production Science Pack");
			PotionMeta pm = (PotionMeta) stack.getItemMeta();
			pm.addItemFlags(flag);
			pm.setColor(Color.fromRGB(128,0,128));
			pm.addCustomEffect(new PotionEffect(PotionEffectType.LUCK,1,1), false);
			stack.setItemMeta(pm);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Utility Science Pack")) {
			ItemStack stack = TUItems.createItem(Material.POTION, goldBold()+"Utility Science Pack");
			PotionMeta pm = (PotionMeta) stack.getItemMeta();
			pm.addItemFlags(flag);
			pm.setColor(Color.fromRGB(255,250,205));
			pm.addCustomEffect(new PotionEffect(PotionEffectType.LUCK,1,1), false);
			stack.setItemMeta(pm);
			compCache.put(name, stack);
			return stack.clone();
		}
		
		if(name.equals("Space Science Pack")) {
			ItemStack stack = TUItems.createItem(Material.POTION, goldBold()+"Space Science Pack");
			PotionMeta pm = (PotionMeta) stack.getItemMeta();
			pm.addItemFlags(flag);
			pm.setColor(Color.fromRGB(255,255,255));
			pm.addCustomEffect(new PotionEffect(PotionEffectType.LUCK,1,1), false);
			stack.setItemMeta(pm);
			compCache.put(name, stack);
			return stack.clone();
		}
		// Reached only for names none of the branches handle; nothing is cached for them.
		return null;
	}
	
	
	
	/**
	 * A custom bow must carry the component lore, be a BOW or CROSSBOW, and have the given name,
	 * so a vanilla bow renamed to "Auto Bow" without the lore does not match.
	 */
	public static boolean isCustomBow(ItemStack stack, String name) {
		if(isIndustrialComponent(stack) && (stack.getType().equals(Material.BOW) || stack.getType().equals(Material.CROSSBOW)) && TUItems.hasName(stack, name,false,false)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Requires the component lore as well as material and name.
	 */
	public static boolean isRepairPack(ItemStack stack) {
		if(isIndustrialComponent(stack) && stack.getType().equals(Material.GOLDEN_AXE) && TUItems.hasName(stack, "Repair Pack",false,false)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Compares against a fresh clone of the cached template with isSimilar, which ignores stack
	 * size but requires the rest of the meta to match, so renamed or relored copies fail.
	 */
	public static boolean isIndustrialComponent(ItemStack stack, String name) {
		return getIndustrialComponent(name).isSimilar(stack);
	}
	
	/**
	 * True for any stack with the gold "Industrial Component" lore line, whatever its material or
	 * name.
	 */
	public static boolean isIndustrialComponent(ItemStack stack) {
		return TUItems.hasLoreLine(stack, industrialColor+"Industrial Component");
	}
	
	/**
	 * Accepts the line in either gold or white, since items built in this class use both colours
	 * for this category.
	 */
	public static boolean isIndustrialItem(ItemStack stack) {
		if(TUItems.hasLoreLine(stack, industrialColor+"Industrial Item")||TUItems.hasLoreLine(stack, ChatColor.WHITE+"Industrial Item")) {
			return true;
		}
		return false;
	}
	
	public static boolean isIndustrialTool(ItemStack stack) {
		return TUItems.hasLoreLine(stack, industrialColor+"Industrial Tool");
	}
	
	public static boolean isDeviceItem(ItemStack stack) {
		return TUItems.hasLoreLine(stack, industrialColor+"Industrial Device");
	}
	

	/**
	 * True when the stack carries any of the four category lines checked by the predicates above.
	 */
	public static boolean isMinetorioItem(ItemStack stack) {
		if(isIndustrialComponent(stack)||isIndustrialItem(stack)||isIndustrialTool(stack)||isDeviceItem(stack))
			return true;
		return false;
	}
	
	/**
	 * The stack form of a liquid barrel, carrying the Industrial Item line that isBarrelStack
	 * looks for rather than the component line used by the cached "Liquid Barrel".
	 */
	public static ItemStack getBarrelStack() {
		ArrayList<String> barrelLore = TUItems.basicLore(industrialColor+"Industrial Item");
		ItemStack stack = TUItems.createItem(Material.BARREL, goldBold()+"Liquid Barrel",barrelLore);
		return stack;
	}
	
	/**
	 * Matches any valid BARREL with an uncoloured "Industrial Item" line, without checking the
	 * name.
	 */
	public static boolean isBarrelStack(ItemStack stack) {
		if(TUItems.isValid(stack) && stack.getType().equals(Material.BARREL) && TUItems.hasLoreLineNoColor(stack, "Industrial Item")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Each wrapped description line gets the description colour prefixed here instead of through
	 * wrapText's colour argument.
	 */
	public static ItemStack getGrenadeStack() {
		ArrayList<String> lore = TUItems.basicLore(industrialColor+"Industrial Item");
		for(String str :MineUtil.wrapText("Explodes when hitting anything. This explosion will damage nearby entities. While it doesn't break most blocks, it can destory leaves, wood, and biter nests.", 45)) {
			lore.add(descColor+str);
		}
		ItemStack stack = TUItems.createItem(Material.SNOWBALL, goldBold()+"Grenade",lore);
		return stack;
	}
	
	/**
	 * Requires validity, material, the category line and the "Grenade" name, so a plain snowball
	 * or an Artillery Beacon does not match.
	 */
	public static boolean isGrenadeStack(ItemStack stack) {
		if(TUItems.isValid(stack) && stack.getType().equals(Material.SNOWBALL) && TUItems.hasLoreLineNoColor(stack, "Industrial Item") && TUItems.hasName(stack, "Grenade", false, false)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Tunnel pickaxe item, tagged as an Industrial Tool with a wrapped description.
	 */
	public static ItemStack getTunnelPickaxe() {
		ArrayList<String> lore = TUItems.basicLore(industrialColor+"Industrial Tool");
		for(String str :MineUtil.wrapText("Can be used to make 3x3x3 tunnels. Uses blast charges from your inventory to tunnel. Works as a normal pickaxe otherwise.", 45)) {
			lore.add(descColor+str);
		}
		ItemStack stack = TUItems.createItem(Material.IRON_PICKAXE, goldBold()+"Tunnel Pickaxe",lore);
		return stack;
	}

	/**
	 * Matches on material, the uncoloured Industrial Tool line and the name.
	 */
	public static boolean isTunnelPickaxe(ItemStack stack) {
		if(TUItems.isValid(stack) && stack.getType().equals(Material.IRON_PICKAXE) && TUItems.hasLoreLineNoColor(stack, "Industrial Tool") && TUItems.hasName(stack, "Tunnel Pickaxe", false, false)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Exoskeleton chestplate, tagged as an Industrial Item; the predicate below checks material,
	 * category line and name.
	 */
	public static ItemStack getExoSkeleton() {
		ArrayList<String> lore = TUItems.basicLore(industrialColor+"Industrial Item");
		for(String str :MineUtil.wrapText("Gives a speed buff when worn! However the buff only works if the player is near a powered device which will consume 10 power from the grid to run.", 45)) {
			lore.add(descColor+str);
		}
		ItemStack stack = TUItems.createItem(Material.IRON_CHESTPLATE, goldBold()+"Exoskeleton",lore);
		return stack;
	}
	
	public static boolean isExoSkeleton(ItemStack stack) {
		if(TUItems.isValid(stack) && stack.getType().equals(Material.IRON_CHESTPLATE) && TUItems.hasLoreLineNoColor(stack, "Industrial Item") && TUItems.hasName(stack, "Exoskeleton", false, false)) {
			return true;
		}
		return false;
	}

	/**
	 * Wraps its one-sentence description at 60 characters rather than the usual 45.
	 */
	public static ItemStack getCliffExplosive() {
		ArrayList<String> lore = TUItems.basicLore(industrialColor+"Industrial Item");
		for(String str :MineUtil.wrapText("This explosive blast is much larger then tnt.", 60)) {
			lore.add(descColor+str);
		}
		ItemStack stack = TUItems.createItem(Material.TNT, goldBold()+"Cliff Explosive",lore);
		return stack;
	}
	
	/**
	 * Material TNT alone is not enough: the category line and name are also required, so the
	 * "Explosive" component, also TNT, does not match.
	 */
	public static boolean isCliffExplosive(ItemStack stack) {
		if(TUItems.isValid(stack) && stack.getType().equals(Material.TNT) && TUItems.hasLoreLineNoColor(stack, "Industrial Item") && TUItems.hasName(stack, "Cliff Explosive", false, false)) {
			return true;
		}
		return false;
	}
	
	/**
	 * The caller picks the base material; the predicate below only accepts diamond or netherite
	 * chestplates, so other materials produce armour it will not recognise.
	 */
	public static ItemStack getModularPowerArmor(Material baseType) {
		ArrayList<String> lore = TUItems.basicLore(ChatColor.WHITE+" Industrial Item");
		for(String str :MineUtil.wrapText("Uses modular power chips from the top row of the wearers inventory when powered by a power grid or from a mobile battery.", 45)) {
			lore.add(ChatColor.GRAY+" "+str);
		}
		ItemStack stack = TUItems.createItem(baseType, goldBold()+"Modular Power Armor",lore);
		return stack;
	}
	
	public static boolean isModularPowerArmor(ItemStack stack) {
		if(TUItems.isValid(stack) && (stack.getType().equals(Material.DIAMOND_CHESTPLATE) || stack.getType().equals(Material.NETHERITE_CHESTPLATE)) && TUItems.hasLoreLineNoColor(stack, "Industrial Item") && TUItems.hasName(stack, "Modular Power Armor", false, false)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Starts from DIRT and an empty description, but each of the six constants has its own branch,
	 * so those defaults never reach a finished chip.
	 */
	public static ItemStack getModularChip(MChip chip) {
		ArrayList<String> lore = TUItems.basicLore(ChatColor.WHITE+" Industrial Item");
		Material type = Material.DIRT;
		String desc = "";
		if(chip.equals(MChip.Personal_Shield_Generator)) {
			type = Material.SHELTER_POTTERY_SHERD;
			desc = "Allows power armor to deflect any type of damage.";
		}
		if(chip.equals(MChip.Personal_Laser_Turret)) {
			type = Material.ARCHER_POTTERY_SHERD;
			desc = "Allows power armor to shoot a laser at nearby enemies.";
		}
		if(chip.equals(MChip.Mobile_Battery)) {
			type = Material.GUSTER_POTTERY_SHERD;
			desc = "Allows power armor to store power so that it works off a power grid. Adds 1k power storage.";
		}
		if(chip.equals(MChip.Mobile_Solar_Panel)) {
			type = Material.SHEAF_POTTERY_SHERD;
			desc = "Allows power armor to generate a trickle of power when exposed to sunlight.";
		}
		if(chip.equals(MChip.Integrated_Exoskeleton)) {
			type = Material.BREWER_POTTERY_SHERD;
			desc = "Allows power armor to increase the speed of the wearer.";
		}
		if(chip.equals(MChip.EVA_Module)) {
			type = Material.FLOW_POTTERY_SHERD;
			desc = "Allows power armor to act as a space suit and oxygen mask!";
		}
		// Description lines are indented with a leading space in gray, matching the indented
		// category line above.
		for(String str :MineUtil.wrapText(desc, 45)) {
			lore.add(ChatColor.GRAY+" "+str);
		}
		// The display name comes from the constant, so Mobile_Battery is named "Mobile Battery",
		// which getModularChipType looks for.
		ItemStack stack = TUItems.createItem(type, goldBold()+chip.toString().replace("_", " "),lore);
		return stack;
	}
	
	/**
	 * Any valid stack whose material name contains "SHERD" and has the Industrial Item line is
	 * checked against the six chip names in turn; an unmatched name, or a failed precondition,
	 * returns null.
	 */
	public static MChip getModularChipType(ItemStack stack) {
		if(TUItems.isValid(stack) && stack.getType().toString().contains("SHERD") && TUItems.hasLoreLineNoColor(stack, "Industrial Item")) {
			if(TUItems.hasName(stack, "Personal Shield Generator", false, false)) {
				return MChip.Personal_Shield_Generator;
			}
			if(TUItems.hasName(stack, "Personal Laser Turret", false, false)) {
				return MChip.Personal_Laser_Turret;
			}
			if(TUItems.hasName(stack, "Mobile Battery", false, false)) {
				return MChip.Mobile_Battery;
			}
			if(TUItems.hasName(stack, "Mobile Solar Panel", false, false)) {
				return MChip.Mobile_Solar_Panel;
			}
			if(TUItems.hasName(stack, "Integrated Exoskeleton", false, false)) {
				return MChip.Integrated_Exoskeleton;
			}
			if(TUItems.hasName(stack, "EVA Module", false, false)) {
				return MChip.EVA_Module;
			}
		}
		return null;
	}
	
	/**
	 * Shows the current amount as a lore line out of 100; getOxygenInTank reads the number back
	 * from that line.
	 */
	public static ItemStack getOxygenTank(int amount) {
		String desc = "Can provide oxygen to other items while in the top row of your inventory.";
		ArrayList<String> lore = TUItems.basicLore(ChatColor.WHITE+" Industrial Item", MineUtil.colon(" Oxygen", amount+"/100"));
		for(String str :MineUtil.wrapText(desc, 45)) {
			lore.add(ChatColor.GRAY+" "+str);
		}
		ItemStack stack = TUItems.createItem(Material.DECORATED_POT, goldBold()+"Oxygen Tank",lore);
		return stack;
	}

	/**
	 * Matches on material, category line and name, so tanks with any oxygen amount in their lore
	 * are accepted.
	 */
	public static boolean isOxygenTank(ItemStack stack) {
		if(TUItems.isValid(stack) && stack.getType().equals(Material.DECORATED_POT) && TUItems.hasLoreLineNoColor(stack, "Industrial Item") && TUItems.hasName(stack, "Oxygen Tank", false, false)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns 0 when no Oxygen line exists. Otherwise splits the line on ": " and then "/", so a
	 * line reading " Oxygen: 42/100" yields 42; a line in another format makes the parse fail.
	 */
	public static int getOxygenInTank(ItemStack stack) {
		if(TUItems.hasLoreLineNoColor(stack, "Oxygen")) {
			return Integer.valueOf(ChatColor.stripColor(TUItems.getLoreLineNoColor(stack, " Oxygen").split(": ")[1].split("/")[0]));
		}
		return 0;
	}
	
	/**
	 * Leather helmet dyed a fixed colour; the name and colour are set on the meta before the lore
	 * is added.
	 */
	public static ItemStack getOxygenMask() {
		String desc = "Can use oxygen tasks to provide oxygen to the wearer. Can also be used to breath in low oxygen enviroments without an oxygen tank.";
		ArrayList<String> lore = TUItems.basicLore(ChatColor.WHITE+" Industrial Item");
		for(String str :MineUtil.wrapText(desc, 45)) {
			lore.add(ChatColor.GRAY+" "+str);
		}
		ItemStack stack = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta lam = (LeatherArmorMeta) stack.getItemMeta();
		lam.setColor(Color.fromRGB(255,255,240));
		lam.setDisplayName(goldBold()+"Oxygen Mask");
		stack.setItemMeta(lam);
		TUItems.addLore(stack,lore);
		return stack;
	}
	
	/**
	 * Builds a fresh mask and uses isSimilar, so the stack's name, lore, colour and the rest of
	 * its meta must equal the template exactly; stack size is ignored.
	 */
	public static boolean isOxygenMask(ItemStack stack) {
		return stack.isSimilar(getOxygenMask());
	}

	/**
	 * Empty canister as a glass bottle; the predicate below identifies it by full template
	 * comparison.
	 */
	public static ItemStack getEmptyGasCanister() {
		String desc = "A special canister that can store 100 units of any gas.";
		ArrayList<String> lore = TUItems.basicLore(ChatColor.WHITE+" Industrial Item");
		for(String str :MineUtil.wrapText(desc, 45)) {
			lore.add(ChatColor.GRAY+" "+str);
		}
		ItemStack stack = TUItems.createItem(Material.GLASS_BOTTLE, goldBold()+"Empty Gas Canister",lore);
		return stack;
	}
	
	public static boolean isEmptyGasCanister(ItemStack stack) {
		return stack.isSimilar(getEmptyGasCanister());
	}

	/**
	 * The gas name comes from the enum's toString in a green lore line; the potion colour and LUCK
	 * effect are the same for every gas, so only that line tells canisters apart.
	 */
	public static ItemStack getGasCanister(Planet.Gas gas) {
		
		ArrayList<String> lore = TUItems.basicLore(ChatColor.WHITE+" Industrial Item");
		lore.add(ChatColor.GREEN+" Contains 100 "+gas.toString());
		ItemFlag flag = MineMain.version.getHideItemFlag();
		
			ItemStack stack = TUItems.createItem(Material.POTION, goldBold()+"Gas Canister");
			PotionMeta pm = (PotionMeta) stack.getItemMeta();
			pm.addItemFlags(flag);
			pm.setColor(Color.fromRGB(255,165,120));
			pm.addCustomEffect(new PotionEffect(PotionEffectType.LUCK,1,1), false);
			stack.setAmount(1);
			stack.setItemMeta(pm);
			// Lore is added after the potion meta is applied, so the category and gas lines land
			// on the finished stack.
			TUItems.addLore(stack,lore);
			return stack;
	}
	
	/**
	 * Built like the oxygen mask but as a chestplate; isSpaceSuit compares against this exact
	 * template.
	 */
	public static ItemStack getSpaceSuit() {
		String desc = "Protects the wearer in extreme temperatures from 0.5-2.0, anything outside this range will only be mitigated.";
		ArrayList<String> lore = TUItems.basicLore(ChatColor.WHITE+" Industrial Item");
		for(String str :MineUtil.wrapText(desc, 45)) {
			lore.add(ChatColor.GRAY+" "+str);
		}
		ItemStack stack = new ItemStack(Material.LEATHER_CHESTPLATE);
		LeatherArmorMeta lam = (LeatherArmorMeta) stack.getItemMeta();
		lam.setColor(Color.fromRGB(255,255,240));
		lam.setDisplayName(goldBold()+"Space Suit");
		stack.setItemMeta(lam);
		TUItems.addLore(stack,lore);
		return stack;
	}
	
	public static boolean isSpaceSuit(ItemStack stack) {
		return stack.isSimilar(getSpaceSuit());
	}
	
	/**
	 * The display name is "Thermometer"; isThermostat matches only stacks equal to this template.
	 */
	public static ItemStack getThermostat() {
		String desc = "Right click to get the temperature at your location. Useful for diagnosing temperature.";
		ArrayList<String> lore = TUItems.basicLore(ChatColor.WHITE+" Industrial Item");
		for(String str :MineUtil.wrapText(desc, 45)) {
			lore.add(ChatColor.GRAY+" "+str);
		}
		ItemStack stack = TUItems.createItem(Material.RED_CANDLE, goldBold()+"Thermometer",lore);
		return stack;
	}
	
	public static boolean isThermostat(ItemStack stack) {
		return stack.isSimilar(getThermostat());
	}
	
	/**
	 * A new beacon carries the red " Unlinked" line; getLinkedPhaseBeacon builds the same item
	 * with a linked line instead.
	 */
	public static ItemStack getPhaseBeacon() {
		String desc = "Will link to a Phase Relay on any ship when you board it. Then you can right click this and you will be teleported to the phase relay. This will only work with the Phase Relay has a full charge!";
		ArrayList<String> lore = TUItems.basicLore(ChatColor.WHITE+" Industrial Item");
		lore.add(redBold()+" Unlinked");
		for(String str :MineUtil.wrapText(desc, 45)) {
			lore.add(ChatColor.GRAY+" "+str);
		}
		ItemStack stack = TUItems.createItem(Material.BLAZE_ROD, goldBold()+"Phase Beacon",lore);
		return stack;
	}
	
	/**
	 * The linked line holds the relay's location written by TUMaths.locationString, which
	 * getPhaseRelay reads back after "@ ".
	 */
	public static ItemStack getLinkedPhaseBeacon(PhaseRelay relay) {
		String desc = "Will link to a Phase Relay on any ship when you board it. Then you can right click this and you will be teleported to the phase relay. This will only work with the Phase Relay has a full charge!";
		ArrayList<String> lore = TUItems.basicLore(ChatColor.WHITE+" Industrial Item");
		lore.add(greenBold()+" Linked @ "+TUMaths.locationString(relay.getLocation()));
		for(String str :MineUtil.wrapText(desc, 45)) {
			lore.add(ChatColor.GRAY+" "+str);
		}
		ItemStack stack = TUItems.createItem(Material.BLAZE_ROD, goldBold()+"Phase Beacon",lore);
		return stack;
	}
	
	/**
	 * Checks only material and name, so both unlinked and linked beacons match.
	 */
	public static boolean isPhaseBeacon(ItemStack stack) {
		if(stack != null && stack.getType().equals(Material.BLAZE_ROD) && TUItems.hasName(stack, "Phase Beacon", false,false))
			return true;
		return false;
	}
	
	/**
	 * Returns the relay only when the beacon has a linked line and a PhaseRelay device still
	 * stands at the stored block; otherwise null.
	 */
	public static PhaseRelay getPhaseRelay(ItemStack stack) {
		if(stack != null && stack.getType().equals(Material.BLAZE_ROD) && TUItems.hasName(stack, "Phase Beacon", false,false)) {
			if(TUItems.hasLoreLine(stack, "Linked @ ")) {
				// Takes the text after "@ " from the uncoloured lore line and parses it back into
				// a Location with the TUMaths counterpart of locationString.
				Location loc = TUMaths.getStringLocation(TUItems.getLoreLineNoColor(stack, "Linked @").split("@ ")[1]);
				Device device = Device.getDevice(loc.getBlock());
				// The pattern match both type-checks and binds, so a different device at that
				// block yields null rather than a wrong type.
				if(device != null && device instanceof PhaseRelay relay)
					return relay;
			}
		}
		return null;
	}
	
}
