/*
 * Builds a six-row scrolling chest menu that lists the plugin's items by category, and keeps the
 * static category lists that menu draws from. populateItemCategorys fills catSets from device
 * stacks, fixed item lists and anything passed to registerDeviceStack, so registration has to come
 * before population and population before any menu opens. Each openItemMenu call builds a new
 * interface whose defineScrolling copies one category list, filters it by permission and lookup
 * text, caches the result and serves it index by index. Category buttons swap a "CAT:" tag on the
 * interface and remember it per player in lastItem, and creative players and operators can also
 * take or delete items by click type.
 */
package com.MT.xxxtrigger50xxx.Guide;

import com.MT.triggersUtility.TUInterface.TUIComponent;
import com.MT.triggersUtility.TUInterface.TUInterface;
import com.MT.triggersUtility.TUInterface.TUInterfaceScrolling;
import com.MT.triggersUtility.TUItems;
import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.Devices.Battery2;
import com.MT.xxxtrigger50xxx.Devices.BatteryMonitor;
import com.MT.xxxtrigger50xxx.Devices.Defense.AdvancedBowTurret;
import com.MT.xxxtrigger50xxx.Devices.Defense.BiterDetector;
import com.MT.xxxtrigger50xxx.Devices.Defense.BowTurret;
import com.MT.xxxtrigger50xxx.Devices.Defense.FloodLight;
import com.MT.xxxtrigger50xxx.Devices.Defense.LaserTurret;
import com.MT.xxxtrigger50xxx.Devices.Defense.MineLayer;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Devices.Generators.ColdFusionReactor;
import com.MT.xxxtrigger50xxx.Devices.Generators.CombustionGenerator;
import com.MT.xxxtrigger50xxx.Devices.Generators.CrankGenerator;
import com.MT.xxxtrigger50xxx.Devices.Generators.LightningGenerator;
import com.MT.xxxtrigger50xxx.Devices.Generators.MoonlightPanel;
import com.MT.xxxtrigger50xxx.Devices.Generators.PetroleumEngine;
import com.MT.xxxtrigger50xxx.Devices.Generators.PollutionGenerator;
import com.MT.xxxtrigger50xxx.Devices.Generators.SolarPanel;
import com.MT.xxxtrigger50xxx.Devices.Generators.SteamEngine;
import com.MT.xxxtrigger50xxx.Devices.Liquids.BarrelPump;
import com.MT.xxxtrigger50xxx.Devices.Liquids.Boiler;
import com.MT.xxxtrigger50xxx.Devices.Liquids.Pump;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.AdvancedAssembler;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.AutoTimer;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.BasicAssembler;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.Crafter2;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.Crusher;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.Incinerator;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.Infuser;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.ItemForge;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.OilRefinery;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.Sifter;
import com.MT.xxxtrigger50xxx.Devices.Mover;
import com.MT.xxxtrigger50xxx.Devices.OverDriver;
import com.MT.xxxtrigger50xxx.Devices.PowerPylon;
import com.MT.xxxtrigger50xxx.Devices.PowerPylonMk2;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoBreaker;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoBreeder;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoButcher;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoCollector;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoHarvester;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoLogger;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoMilker;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoMiner;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoPlanter;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoPlucker;
import com.MT.xxxtrigger50xxx.Devices.Producers.AutoShearer;
import com.MT.xxxtrigger50xxx.Devices.Producers.DeepDrill;
import com.MT.xxxtrigger50xxx.Devices.Producers.ElectricFurnace;
import com.MT.xxxtrigger50xxx.Devices.Transport.Elevator;
import com.MT.xxxtrigger50xxx.Devices.Transport.HumanTeleporter;
import com.MT.xxxtrigger50xxx.Devices.Transport.ItemTeleporter;
import com.MT.xxxtrigger50xxx.Devices.Transport.Locomotive;
import com.MT.xxxtrigger50xxx.Devices.Transport.ProviderChest;
import com.MT.xxxtrigger50xxx.Devices.Transport.RequesterChest;
import com.MT.xxxtrigger50xxx.Devices.Transport.Roboport;
import com.MT.xxxtrigger50xxx.Devices.Transport.TrainStation;
import com.MT.xxxtrigger50xxx.Devices.Utility.ProductionMonitor;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineMain;
import com.MT.xxxtrigger50xxx.MineUtil;
import com.MT.xxxtrigger50xxx.Planets.Planet;
import com.MT.xxxtrigger50xxx.PlayerData;
import com.MT.xxxtrigger50xxx.Recipes.MineRecipes;
import com.MT.xxxtrigger50xxx.Recipes.RecipeData;
import com.MT.xxxtrigger50xxx.Technology.ResearchLab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataHolder;

public class ItemMenu {
 
	/**
	 * ANY is the catch-all: populateItemCategory runs every branch for it, and defineScrolling
	 * falls back to it for any tag it does not map.
	 */
	public static enum Category{
		POWER,MANUFACTORING,LOGISTICS,AUTOMATION,DEFENSE,TOOLS,COMPONENTS,ANY};
 
		/**
		 * Maps a player's UUID to the full category tag they last chose, such as "CAT:SHIELD" or
		 * "CAT:ANY", so a reopened menu starts on that category.
		 */
		public static HashMap<UUID, String> lastItem = new HashMap<UUID, String>();
		
	/**
	 * Records "Items" as the player's last menu, then opens a newly built interface; the lookup
	 * text is fixed for that interface, so changing it means calling this again.
	 */
	public static void openItemMenu(Player player, String filter) {
		
		MainMenu.lastMenu.put(player.getUniqueId(), "Items");
		TUInterfaceScrolling face = getScrollingFace(player,filter);

		face.openInterface(player);

	}
	
	/**
	 * Opens with no lookup, so only the category limits what is listed.
	 */
	public static void openItemMenu(Player player) {
		openItemMenu(player,null);
	}

	/**
	 * Lays out the 54 slots: category buttons in slots 1 to 7, panes in row two around the lookup
	 * at 12 and the help text at 14, 27 scrolling slots in rows three to five, and scroll arrows
	 * at 47 and 51 with the return arrow at 49.
	 */
	private static TUInterfaceScrolling getScrollingFace(Player player,String lookupFilter) {

		// Decided once when the menu is built, so a game mode change while it is open does not
		// change what the clicks allow.
		boolean canCreate = player.getGameMode().equals(GameMode.CREATIVE) || player.isOp();
		
		TUInterfaceScrolling face = new TUInterfaceScrolling(MineItems.goldBold() + "Minetorio Items", 6) {
			// Per-interface cache of the filtered list and the category it was built for; both
			// start null, so the first defineScrolling call always builds the list.
			private ArrayList<ItemStack> filteredCache = null;
			private String lastCat = null;
			@Override
			public ItemStack defineScrolling(int i) {

				//default filter
				String tag = getTag("CAT:");
				// The tag is missing only on this interface's first call, because this block adds
				// one and the category buttons always replace it rather than drop it; a remembered
				// choice from lastItem wins over "CAT:ANY".
				if(tag == null) {
					if(lastItem.containsKey(player.getUniqueId())) {
						tag = lastItem.get(player.getUniqueId());
					}else {
						tag = "CAT:ANY";
					}
					
					addTag(tag);
					
					// Highlights the button matching the restored tag, e.g. a remembered
					// "CAT:SHIELD" glows component 5; createItemStack is called on all seven so
					// each button is redrawn either way.
					if(hasTag("CAT:DAYLIGHT_DETECTOR")) {
						TUMaths.addGlow(this.getComponent(1).getLinkedStack());
					}
					this.getComponent(1).createItemStack();
					
					if(hasTag("CAT:CRAFTING_TABLE")) {
						TUMaths.addGlow(this.getComponent(2).getLinkedStack());
					}
					this.getComponent(2).createItemStack();
					
					if(hasTag("CAT:MINECART")) {
						TUMaths.addGlow(this.getComponent(3).getLinkedStack());
					}
					this.getComponent(3).createItemStack();
					
					if(hasTag("CAT:CLOCK")) {
						TUMaths.addGlow(this.getComponent(4).getLinkedStack());
					}
					this.getComponent(4).createItemStack();
					
					if(hasTag("CAT:SHIELD")) {
						TUMaths.addGlow(this.getComponent(5).getLinkedStack());
					}
					this.getComponent(5).createItemStack();
					
					if(hasTag("CAT:SHEARS")) {
						TUMaths.addGlow(this.getComponent(6).getLinkedStack());
					}
					this.getComponent(6).createItemStack();
					
					if(hasTag("CAT:IRON_INGOT")) {
						TUMaths.addGlow(this.getComponent(7).getLinkedStack());
					}
					this.getComponent(7).createItemStack();
					
				}
	
				boolean showAll = false;
				
				// Operators and holders of "MT.ALLITEMS" skip the debug and craftability filter
				// below; it is read on every call but only matters when the cache is rebuilt.
				if(player.isOp() || player.hasPermission("MT.ALLITEMS")) showAll = true;
				
				//make default filter loaded once
				String category = tag.split(":")[1];
				
				// A category change throws the cache away; the lookup never changes within one
				// interface, so the category is the only key the cache needs.
				if(!category.equals(lastCat)) {
					filteredCache = null;
				}
			
				if(filteredCache == null) {
					
					lastCat = category;
					
					Category actualCategory = Category.ANY;
					
					// Maps the button material named in the tag back to a Category: "CAT:CLOCK"
					// splits to "CLOCK" and selects AUTOMATION, while "ANY" or any unknown name
					// keeps Category.ANY.
					switch(lastCat) {
					case "DAYLIGHT_DETECTOR": actualCategory = Category.POWER; break;
					case "CRAFTING_TABLE": actualCategory = Category.MANUFACTORING; break;
					case "MINECART": actualCategory = Category.LOGISTICS; break;
					case "CLOCK": actualCategory = Category.AUTOMATION; break;
					case "SHIELD": actualCategory = Category.DEFENSE; break;
					case "SHEARS": actualCategory = Category.TOOLS; break;
					case "IRON_INGOT": actualCategory = Category.COMPONENTS; break;
					}
					
					// Copies the stored list so the removals below never touch catSets; the
					// category must already be populated, since a missing entry hands null to the
					// ArrayList constructor, which throws.
					ArrayList<ItemStack> filtered = new ArrayList<ItemStack>(catSets.get(actualCategory));
					
					if(!showAll) {
						//remove debug items and items that cannot be crafted
						for(ItemStack stack : new ArrayList<ItemStack>(filtered)) {
							
							// Looping over a copy lets filtered shrink inside the loop without a
							// ConcurrentModificationException; stacks carrying the debug key in
							// their persistent data are dropped first.
							if(stack.hasItemMeta()) {
								PersistentDataHolder pdh = stack.getItemMeta();
								if(pdh.getPersistentDataContainer().has(MineItems.debugItemKey)) {
									filtered.remove(stack);
									continue;
								}
							}
							
							// A stack with no recipe data, or whose recipe names no crafting
							// device, counts as uncraftable and is hidden.
							RecipeData rd = RecipeData.getRecipeData(stack);
							if(rd == null) {
								filtered.remove(stack);
								continue;
							}
							
							if(rd != null) {
								if(rd.getCraftingDevice() == null) {
									filtered.remove(stack);
									continue;
								}
							}
						}
					}
					
					// Keeps only stacks whose name, lowercased, contains the lowercased lookup: a
					// lookup "Auto" keeps a name like "auto miner" and drops "crusher". A null
					// lookup removes nothing.
					for(ItemStack stack : new ArrayList<ItemStack>(filtered)) {
						if(lookupFilter != null) {
							String name = Device.getMissingName(stack).toLowerCase();
							if(!name.contains(lookupFilter.toLowerCase())) {
								filtered.remove(stack);
							}
						}
					}
					
					
					filteredCache = filtered;
				}

				
				// i indexes straight into the cached list, and getCategoryStack returns null once
				// i runs past its end.
				return getCategoryStack(i,player,filteredCache);
			}

			// Left click and shift-left work for every viewer; the cursor and inventory actions
			// after the canCreate check are for creative players and operators only.
			@Override
			public void scrollingActionClick(Player player, ItemStack item, InventoryClickEvent event) {
				
				if(event.getClick().equals(ClickType.LEFT)) {
					MineRecipes.openRecipeViewer(player, "Last","Item Menu", event.getCurrentItem(),false);
					player.playSound(player, Sound.UI_BUTTON_CLICK, 1F, 1F);
				}

				if(event.getClick().equals(ClickType.SHIFT_LEFT)) {
					// materials needed
					PlayerData pd = PlayerData.getPlayerData(player.getUniqueId().toString());
					// Nothing happens when the clicked item has no recipe data.
					RecipeData rd = RecipeData.getRecipeData(event.getCurrentItem());
					
					if(rd != null) {
					    HashMap<Material, Integer> itemCounts = new HashMap<>();
					    Map<Character, ItemStack> ingredientMap = rd.getRecipe().getIngredientMap();
					    String[] shape = rd.getRecipe().getShape();

					    for (String row : shape) {
					        for (char key : row.toCharArray()) {
					            ItemStack ingredient = ingredientMap.get(key);
					            if (ingredient != null && ingredient.getType() != Material.AIR) {
					                Material material = ingredient.getType();
					                itemCounts.put(material, itemCounts.getOrDefault(material, 0) + 1);
					            }
					        }
					    }

					    // One stack per material, with the counted cells as its amount.
					    ArrayList<ItemStack> mergedItems = new ArrayList<>();
					    for (Map.Entry<Material, Integer> entry : itemCounts.entrySet()) {
					        mergedItems.add(new ItemStack(entry.getKey(), entry.getValue()));
					    }

					    // Hands the merged counts, together with the clicked item, to the player's
					    // data as their needed-item list.
					    pd.setGroceryList(mergedItems, event.getCurrentItem(), null);
					    
					    player.playSound(player, Sound.ITEM_BOOK_PAGE_TURN, 0.5F, 1F);
					
					}
				}
				
				// Everything below only runs for creative players and operators.
				if(!canCreate) return;
				
				// Starts from what the cursor already holds; for click types not handled below,
				// that same stack is written back unchanged.
				ItemStack curr = event.getCursor();
				
				if(event.getClick().equals(ClickType.SHIFT_RIGHT)) {
					// Shift-right puts a copy into the player's inventory, leaving the menu's own
					// stack untouched.
					player.getInventory().addItem(event.getCurrentItem().clone());
					
					player.playSound(player, Sound.BLOCK_LAVA_POP, 0.5F, 1F);
				}
				
				if(event.getClick().equals(ClickType.RIGHT)) {
					// A cursor already holding a similar stack gains one, capped at the material's
					// stack size (63 becomes 64, 64 stays 64); any other cursor is replaced by a
					// copy of the shown item.
					if(curr.isSimilar(item)) {
						if(curr.getAmount() + 1 <= curr.getType().getMaxStackSize()) {
							curr.setAmount(curr.getAmount() + 1);
						}
					}else {
						curr = item.clone();
					}

				}
				
				if(event.getClick().equals(ClickType.MIDDLE)) {
					// Middle click gives a full stack of the material's maximum size, e.g. 64 for
					// most blocks or 16 for an item capped at 16.
					curr = item.clone();
					curr.setAmount(curr.getType().getMaxStackSize());	
				}
				
				// With no cursor stack at all, the cursor is left alone.
				if(curr == null) return;
			
				event.setCursor(curr);
			}

			@Override
			public void playerInventoryClick(Player player, ItemStack item, InventoryClickEvent event) {
				// Shift-clicking a valid stack in the player's own inventory sets its amount to
				// zero, deleting it; players without canCreate get no effect.
				if(!canCreate) return;
				
				if(event.isShiftClick()) {
					if(TUItems.isValid(event.getCurrentItem())) {
						event.getCurrentItem().setAmount(0);
						
						player.playSound(player, Sound.BLOCK_FIRE_EXTINGUISH, 0.5F, 1F);
					}
				}
				
			}

		
		};
		
		// left scroll
		TUIComponent leftScroll = createLeftScroll();

		// right scroll
		TUIComponent rightScroll = createRightScroll();

		// Registered both as components and as the scroll controls, so the interface knows which
		// buttons page the list.
		face.addComponent(leftScroll);
		face.addComponent(rightScroll);

		face.setLeftComp(leftScroll);
		face.setRightComp(rightScroll);
		
		// Fills row two, slots 9 to 17, with white panes, leaving 12 for the lookup button and 14
		// for the help text.
		for(int i = 9; i < 18; i++) {
			if(i == 12 || i == 14) continue;
			face.addComponent(GuideMenu.pane(Material.WHITE_STAINED_GLASS_PANE, i));
		}
		
		// Orange panes fill the bottom row except 47 and 51, the scroll arrows, and 49, the return
		// arrow.
		face.addComponent(GuideMenu.pane(Material.ORANGE_STAINED_GLASS_PANE, 45));
		
		face.addComponent(GuideMenu.pane(Material.ORANGE_STAINED_GLASS_PANE, 46));
		face.addComponent(GuideMenu.pane(Material.ORANGE_STAINED_GLASS_PANE, 48));
		face.addComponent(GuideMenu.pane(Material.ORANGE_STAINED_GLASS_PANE, 50));
		face.addComponent(GuideMenu.pane(Material.ORANGE_STAINED_GLASS_PANE, 52));
		
		face.addComponent(GuideMenu.pane(Material.ORANGE_STAINED_GLASS_PANE, 53));
		
		// return arrow
		face.addComponent(createReturnArrow());
		
		// Slots 1 to 7 match the component indices defineScrolling highlights, and each material
		// becomes the tag that defineScrolling's switch reads, so a button's material, slot and
		// switch case must change together.
		face.addComponent(createCategoryButton(Material.DAYLIGHT_DETECTOR,"Power Items",1,"All power geneators and related items."));
		face.addComponent(createCategoryButton(Material.CRAFTING_TABLE,"Manufactoring",2,"All devices that perform crafting, assembling or processing."));
		face.addComponent(createCategoryButton(Material.MINECART,"Logistics",3,"All items related to moving goods."));
		face.addComponent(createCategoryButton(Material.CLOCK,"Automation",4,"All items related to general automation."));
		face.addComponent(createCategoryButton(Material.SHIELD,"Defense",5,"All defense related devices and items."));
		face.addComponent(createCategoryButton(Material.SHEARS,"Tools & Weapons",6,"Tools & weapons created by MT."));
		face.addComponent(createCategoryButton(Material.IRON_INGOT,"Components",7,"Items created by MT and used by MT."));
		
		face.addComponent(createLookUpComponent(12,lookupFilter,face));
		
		// Only players who can use the grab, stack and delete clicks see them described.
		if(!canCreate) {
			face.addComponent(MineUtil.createInfoComponent(14, "Left clicking any item will take you to the recipe viewer for that item. Shift Left clicking any item will add it to your needed item list!"));
		}else {
			face.addComponent(MineUtil.createInfoComponent(14, "Left clicking any item will take you to the recipe viewer for that item. Shift Left clicking any item will add it to your needed item list! Right click to grab one and middle click to get a stack. You can use shift right click to put one in your inventory, shift right click an item in your inventory to delete it."));
		}
		
		// scrolling slots
		face.setScrollingSlots(getScrollingSlots());

		// Called last, once every component exists, because the first defineScrolling pass reads
		// and redraws components 1 to 7.
		face.updateScrolling();

		return face;

	}

	/**
	 * Left-click closes the inventory and the player's next chat line reopens the menu with it as
	 * the lookup. Right-click reopens the menu with no filter, which clears the lookup.
	 */
	private static TUIComponent createLookUpComponent(int slot, String currentLookup, TUInterface face) {
		return new TUIComponent(slot,createLookupIcon(currentLookup)) {
			@Override
			public void onLeftClick(Player player) {
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
				player.closeInventory();
				// The next chat line becomes the new lookup and builds a new interface, so the
				// filtered cache starts empty; the current category comes back through lastItem.
				MineUtil.awaitChat(player, text -> openItemMenu(player, text));
			}

			@Override
			public void onRightClick(Player player) {
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
				// Reopening with null drops the lookup; the category again comes back from
				// lastItem.
				openItemMenu(player, null);
			}
		};
	}
	
	/**
	 * Shows "None" in the name when there is no lookup, and glows only when a lookup is set, so an
	 * active filter stands out.
	 */
	public static ItemStack createLookupIcon(String lookup) {
		
		String looking = lookup;
		
		if(looking == null) {
			looking = "None";
		}
		
		ArrayList<String> lookupLore = TUItems.basicLore(MineUtil.colon(" Left Click" ,"Set Lookup" ), MineUtil.colon(" Right Click" ,"Clear Lookup" )," ");
		
		for(String str : MineUtil.wrapText("If you change this from none, items will require what you enter in its name. Searching auto, will for example show any auto devices like the Autologger. You can find any item quickly this way.",45)) {
			lookupLore.add(ChatColor.WHITE + " " +str);
		}
		
		ItemStack stack = TUItems.createItem(Material.SPYGLASS, MineItems.whiteBold() + "Lookup >> " + looking,lookupLore);
		
		if(lookup != null) {
			stack = TUMaths.addGlow(stack);
		}
	
		return stack;
	}
	
	/**
	 * Strips enchantments from each stack in slots 0 to 8 and redraws it, so the previously chosen
	 * category button loses its highlight; slots holding no component give null and are skipped.
	 */
	private static void deselectAll(TUInterface face) {
		for(int i = 0; i < 9; i++) {
			TUIComponent comp = face.getComponent(i);
			if(comp != null) {
				ItemStack stack = comp.getLinkedStack();
				stack.removeEnchantments();
				comp.setLinkedStack(stack);
				comp.createItemStack();
			}
		}
	}
	
	private static TUIComponent createLeftScroll() {
		return  MineUtil.createLeftScroll(47);
	}
	
	private static TUIComponent createRightScroll() {
		return  MineUtil.createRightScroll(51);
	}
	
	/**
	 * Slot 49 takes the player back to the guide menu.
	 */
	private static TUIComponent createReturnArrow() {
		ItemStack itemStack = MainMenu.createReturnArrow();
		return new TUIComponent(49, itemStack) {
			@Override
			public void onLeftClick(Player player) {
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
				MainMenu.openGuideMenu(player, null);
			}
		};
	}
	
	/**
	 * Each button's custom model data is picked by its exact display name, so renaming a label
	 * without updating its check leaves that button without model data.
	 */
	private static TUIComponent createCategoryButton(Material mat,String name, int slot,String desc) {
		
		ItemStack itemStack = TUItems.createItem(mat, MineItems.goldBold() + name);
		
		if(name.equals("Power Items")) {
			itemStack = TUItems.setModelData(itemStack, 9545);
		}
		
		if(name.equals("Manufactoring")) {
			itemStack = TUItems.setModelData(itemStack, 9546);
		}
		
		if(name.equals("Logistics")) {
			itemStack = TUItems.setModelData(itemStack, 9547);
		}
		
		if(name.equals("Automation")) {
			itemStack = TUItems.setModelData(itemStack, 9548);
		}
		
		if(name.equals("Defense")) {
			itemStack = TUItems.setModelData(itemStack, 9549);
		}
		
		if(name.equals("Tools & Weapons")) {
			itemStack = TUItems.setModelData(itemStack, 9550);
		}
		
		if(name.equals("Components")) {
			itemStack = TUItems.setModelData(itemStack, 9551);
		}
		
		ArrayList<String> lore = new ArrayList<String>();
		
		for(String str : MineUtil.wrapText(desc,60,ChatColor.WHITE,1)) {
			lore.add(ChatColor.DARK_GRAY + str);
		}
		
		final ItemStack fStack = itemStack;
		
		TUItems.addLore(itemStack, lore);
		
		return new TUIComponent(slot, itemStack) {
			@Override
			public void onLeftClick(Player player) {
				player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
				// Clicking the active category switches back to "CAT:ANY", clicking any other
				// selects it: with "CAT:SHIELD" active, the Shield button shows everything and the
				// Clock button shows AUTOMATION. The choice goes into lastItem for the next
				// opening, and the page returns to the first before the list is redrawn.
				String oldTag = ((TUInterfaceScrolling) getTuface()).getTag("CAT:");
				
				getTuface().removeTag("CAT:");
				
				boolean addGlow = false;
				
				if(!oldTag.equals("CAT:" + mat.toString())) {
					((TUInterfaceScrolling) getTuface()).addTag("CAT:" + mat.toString());
					lastItem.put(player.getUniqueId(), "CAT:" + mat.toString());
					addGlow = true;
				}else {
					((TUInterfaceScrolling) getTuface()).addTag("CAT:ANY");
					lastItem.put(player.getUniqueId(), "CAT:ANY");
				}
				
				((TUInterfaceScrolling) getTuface()).setPage(0);
				((TUInterfaceScrolling) getTuface()).updateScrolling();
				
				// Clears every highlight before glowing this button; in the other order the new
				// glow would be stripped at once.
				deselectAll(getTuface());
				
				// Only a newly selected category glows; toggling back to ANY leaves every button
				// plain.
				if(addGlow) {
					ItemStack stack = TUMaths.addGlow(fStack);
					setLinkedStack(stack);
					createItemStack();
				}
		
			
			}
		};
	}

	/**
	 * Builds the 27 scrolling slots row by row, 18 to 26, then 27 to 35, then 36 to 44, which is
	 * the order items fill them.
	 */
	private static ArrayList<Integer> getScrollingSlots() {
		ArrayList<Integer> slots = new ArrayList<Integer>();

		for (int i = 18; i <= 26; i++) {
			slots.add(i);
		}

		for (int i = 18; i <= 26; i++) {
			slots.add(i + 9);
		}

		for (int i = 18; i <= 26; i++) {
			slots.add(i + 18);
		}

		return slots;
	}

	/**
	 * With five stacks, slot 4 returns the last one and slot 5 returns null.
	 */
	private static ItemStack getCategoryStack(int slot,Player player,ArrayList<ItemStack> filtered) {

		if (filtered.size()-1 >= slot) {
			return filtered.get(slot);
		}else {
			return null;
		}

	}
	
	/**
	 * Returns a copy so callers can change it without touching catSets; like getItems, it expects
	 * populateItemCategorys to have run, since the copy constructor throws on a missing list.
	 */
	public static ArrayList<ItemStack> getAllItems(){
		ArrayList<ItemStack> items = new ArrayList<ItemStack>(catSets.get(Category.ANY));
		return items;
	}
	
	public static ArrayList<ItemStack> getItems(Category cat){
		return new ArrayList<ItemStack>(catSets.get(cat));
	}
	
	/**
	 * Three parallel maps keyed by device name, written together by registerDeviceStack so each
	 * name has an entry in all three; a repeated name overwrites the earlier entry.
	 */
	private static HashMap<String,Category> devCat = new HashMap<String,ItemMenu.Category>();
	private static HashMap<String,ItemStack> devItem = new HashMap<String,ItemStack>();
	private static HashMap<String,Boolean> devFree = new HashMap<String,Boolean>();
	
	/**
	 * Only records the device; it reaches the category lists on the next populateItemCategory
	 * call.
	 */
	public static void registerDeviceStack(String deviceName,Category cat,ItemStack deviceStack, boolean isFree) {
		devCat.put(deviceName, cat);
		devItem.put(deviceName, deviceStack);
		devFree.put(deviceName, isFree);
	}
	
	
	/**
	 * Appends to the category's list and to ANY unless an equal stack is there already; the
	 * category must be populated first, and a later populateItemCategory for it rebuilds the list
	 * without this stack.
	 */
	public static void addItem(ItemStack stack,Category cat) {
		catSets.get(cat).add(stack);
		
		if(!catSets.get(Category.ANY).contains(stack)) {
			catSets.get(Category.ANY).add(stack);
		}
	}
	
	/**
	 * Category lists as last built by populateItemCategory, which replaces one category's list
	 * whole on each call.
	 */
	private static HashMap<Category,ArrayList<ItemStack>> catSets = new HashMap<Category,ArrayList<ItemStack>>();

	/**
	 * ANY gathers every branch itself, so the order of these calls does not change any list.
	 */
	public static void populateItemCategorys() {
		populateItemCategory(Category.ANY);
		populateItemCategory(Category.POWER);
		populateItemCategory(Category.MANUFACTORING);
		populateItemCategory(Category.LOGISTICS);
		populateItemCategory(Category.AUTOMATION);
		populateItemCategory(Category.COMPONENTS);
		populateItemCategory(Category.DEFENSE);
		populateItemCategory(Category.TOOLS);
	}
	

	/**
	 * Builds one category's list from the fixed entries below plus registered devices, then
	 * collapses similar duplicates; for ANY every branch runs, so items listed under several
	 * categories, such as Sifter and AutoTimer, end up once.
	 */
	public static void populateItemCategory(Category category) {

		ArrayList<ItemStack> stacks = new ArrayList<ItemStack>();
		boolean all = category.equals(Category.ANY);
		
		if(category.equals(Category.POWER) || all) {
			stacks.add(new Battery2(null).getDeviceStack());
			stacks.add(new PowerPylon(null).getDeviceStack());
			stacks.add(new CombustionGenerator(null).getDeviceStack());
			stacks.add(new SolarPanel(null).getDeviceStack());
			stacks.add(new CrankGenerator(null).getDeviceStack());
			// When MineMain.isFree is set, each branch lists only the entries outside these
			// blocks.
			if(!MineMain.isFree) {
				stacks.add(new Boiler(null).getDeviceStack());
				stacks.add(new SteamEngine(null).getDeviceStack());
				stacks.add(new PetroleumEngine(null).getDeviceStack());
				stacks.add(new ColdFusionReactor(null).getDeviceStack());
				stacks.add(new BatteryMonitor(null).getDeviceStack());
				stacks.add(new PowerPylonMk2(null).getDeviceStack());
				stacks.add(new MoonlightPanel(null).getDeviceStack());
				stacks.add(new LightningGenerator(null).getDeviceStack());
			}
		}
		
		if(category.equals(Category.MANUFACTORING) || all) {
			stacks.add(new Crafter2(null).getDeviceStack());
			stacks.add(new BasicAssembler(null).getDeviceStack());
			stacks.add(new Crusher(null).getDeviceStack());
			if(!MineMain.isFree) {
				stacks.add(new AdvancedAssembler(null).getDeviceStack());
				stacks.add(new ResearchLab(null).getDeviceStack());
				stacks.add(new Sifter(null).getDeviceStack());
				stacks.add(new ElectricFurnace(null).getDeviceStack());
				stacks.add(new OilRefinery(null).getDeviceStack());
				stacks.add(new ItemForge(null).getDeviceStack());
				stacks.add(new PollutionGenerator(null).getDeviceStack());
				stacks.add(new Infuser(null).getDeviceStack());
			}
		}
		
		if(category.equals(Category.LOGISTICS) || all) {
			stacks.add(Mover.getMover());
			stacks.add(TUItems.createItem(Material.REPEATER, MineItems.goldBold() + "Repeater",TUItems.basicLore(ChatColor.DARK_GRAY + "Repeaters are placed above a mover to give it a motor, which will move any belt attached to it!")));
			stacks.add(TUItems.createItem(Material.WHITE_CARPET, MineItems.goldBold() + "Any Carpet",TUItems.basicLore(ChatColor.DARK_GRAY + "All carpets are used as belts!")));
			stacks.add(TUItems.createItem(Material.SMOOTH_STONE, MineItems.goldBold() + "Smoothstone",TUItems.basicLore(ChatColor.DARK_GRAY + "Smoothstone gives a small speed buff!")));
			stacks.add(TUItems.createItem(Material.BLACK_CONCRETE, MineItems.goldBold() + "Any Concrete",TUItems.basicLore(ChatColor.DARK_GRAY + "Concrete gives speed buff, double that of smoothstone.")));
			stacks.add(new OverDriver(null).getDeviceStack());
			stacks.add(new Elevator(null).getDeviceStack());
			if(!MineMain.isFree) {
				stacks.add(new Pump(null).getDeviceStack());
				stacks.add(new BarrelPump(null).getDeviceStack());
				stacks.add(new TrainStation(null).getDeviceStack());
				stacks.add(new AutoCollector(null).getDeviceStack());
				stacks.add(new ItemTeleporter(null).getDeviceStack());
				stacks.add(new HumanTeleporter(null).getDeviceStack());
				stacks.add(MineItems.getBarrelStack());
				stacks.add(Locomotive.getLocomotiveStack());
				stacks.add(MineItems.getIndustrialComponent("Mover Gear"));
				stacks.add(new ProviderChest(null).getDeviceStack());
				stacks.add(new RequesterChest(null).getDeviceStack());
				stacks.add(new Roboport(null).getDeviceStack());
				stacks.add(MineItems.getIndustrialComponent("Logistic Robot"));
			}
			stacks.add(new AutoTimer(null).getDeviceStack());
			stacks.add(new ProductionMonitor(null).getDeviceStack());
		}

		if(category.equals(Category.AUTOMATION) || all) {
			if(!MineMain.isFree) {
				stacks.add(new AutoMiner(null).getDeviceStack());
				stacks.add(new Incinerator(null).getDeviceStack());
				stacks.add(new AutoButcher(null).getDeviceStack());
				stacks.add(new DeepDrill(null).getDeviceStack());
				stacks.add(new Sifter(null).getDeviceStack());
				stacks.add(new AutoCollector(null).getDeviceStack());
			}
			stacks.add(new AutoTimer(null).getDeviceStack());
			stacks.add(new AutoBreeder(null).getDeviceStack());
			stacks.add(new AutoMilker(null).getDeviceStack());
			stacks.add(new AutoShearer(null).getDeviceStack());
			stacks.add(new AutoHarvester(null).getDeviceStack());
			stacks.add(new AutoLogger(null).getDeviceStack());
			stacks.add(new AutoPlanter(null).getDeviceStack());
			stacks.add(new AutoPlucker(null).getDeviceStack());
			stacks.add(new AutoBreaker(null).getDeviceStack());
		}
		
		if(category.equals(Category.COMPONENTS) || all) {
			stacks.add(MineItems.getIndustrialComponent("Copper Cable"));
			stacks.add(MineItems.getIndustrialComponent("Copper Plate"));
			stacks.add(MineItems.getIndustrialComponent("Iron Plate"));
			stacks.add(MineItems.getIndustrialComponent("Electronic Circuit"));
			if(!MineMain.isFree) {
				stacks.add(MineItems.getIndustrialComponent("Advanced Circuit"));
				stacks.add(MineItems.getIndustrialComponent("Processing Unit"));
				stacks.add(MineItems.getIndustrialComponent("Steel Plate"));
				stacks.add(MineItems.getIndustrialComponent("Iron Gear Wheel"));
				stacks.add(MineItems.getIndustrialComponent("Plastic Bar"));
				stacks.add(MineItems.getIndustrialComponent("Sulfur"));
				stacks.add(MineItems.getIndustrialComponent("Engine Unit"));
				stacks.add(MineItems.getIndustrialComponent("Electric Engine Unit"));
				stacks.add(MineItems.getIndustrialComponent("Explosive"));
				stacks.add(MineItems.getIndustrialComponent("Automation Science Pack"));
				stacks.add(MineItems.getIndustrialComponent("Logistic Science Pack"));
				stacks.add(MineItems.getIndustrialComponent("Military Science Pack"));
				stacks.add(MineItems.getIndustrialComponent("Chemical Science Pack"));
				stacks.add(MineItems.getIndustrialComponent("Utility Science Pack"));
				stacks.add(MineItems.getIndustrialComponent("Space Science Pack"));
				stacks.add(MineItems.getBarrelStack());
				stacks.add(MineItems.getIndustrialComponent("Flint Powder"));
				stacks.add(MineItems.getIndustrialComponent("Blast Charge"));
				stacks.add(MineItems.getIndustrialComponent("Micro Battery"));
				stacks.add(MineItems.getIndustrialComponent("Flying Robot Frame"));
				stacks.add(MineItems.getIndustrialComponent("Uranium Ore"));
				stacks.add(MineItems.getIndustrialComponent("Uranium Fuel Cell"));
				stacks.add(MineItems.getIndustrialComponent("Used Uranium Fuel Cell"));
				stacks.add(MineItems.getIndustrialComponent("Uranium 235"));
				stacks.add(MineItems.getIndustrialComponent("Uranium 238"));
				stacks.add(MineItems.getIndustrialComponent("Low Density Structure"));
				stacks.add(MineItems.getIndustrialComponent("Solid Fuel"));
				stacks.add(MineItems.getIndustrialComponent("Rocket Parts"));
				stacks.add(MineItems.getIndustrialComponent("Rocket Fuel"));
				stacks.add(MineItems.getEmptyGasCanister());
			}
		}
		
		if(category.equals(Category.DEFENSE) || all) {
			stacks.add(new BowTurret(null).getDeviceStack());
			stacks.add(MineItems.getIndustrialComponent("Land Mine"));
			stacks.add(new FloodLight(null).getDeviceStack());
			if(!MineMain.isFree) {
				stacks.add(new MineLayer(null).getDeviceStack());
				stacks.add(new AdvancedBowTurret(null).getDeviceStack());
				stacks.add(new LaserTurret(null).getDeviceStack());
				stacks.add(new BiterDetector(null).getDeviceStack());
				stacks.add(MineItems.getIndustrialComponent("Artillery Shell"));
				stacks.add(MineItems.getIndustrialComponent("Artillery Beacon"));
				stacks.add(MineItems.getIndustrialComponent("SAM Missile"));
				stacks.add(MineItems.getIndustrialComponent("Railgun Round"));
			}
		}
		
		if(category.equals(Category.TOOLS) || all) {
			stacks.add(MineItems.getWireTool());
			stacks.add(MineItems.getGrenadeStack());
			stacks.add(MineItems.getIndustrialComponent("Auto Bow"));
			if(!MineMain.isFree) {
				stacks.add(MineItems.getIndustrialComponent("Repair Pack"));
				stacks.add(MineItems.getPipeTool());
				stacks.add(MineItems.getCliffExplosive());
				stacks.add(MineItems.getIndustrialComponent("Burst Bow"));
				stacks.add(MineItems.getIndustrialComponent("Explosive Crossbow"));
				stacks.add(MineItems.getSeismicCharge());
				stacks.add(MineItems.getExoSkeleton());
				stacks.add(MineItems.getTunnelPickaxe());
				stacks.add(MineItems.getIndustrialComponent("Portable Crafter"));
				stacks.add(MineItems.getModularPowerArmor(Material.DIAMOND_CHESTPLATE));
				stacks.add(MineItems.getModularPowerArmor(Material.NETHERITE_CHESTPLATE));
				for(MineItems.MChip chip : MineItems.MChip.values()) {
					stacks.add(MineItems.getModularChip(chip));
				}
				stacks.add(MineItems.getEmptyGasCanister());
				stacks.add(MineItems.getGasCanister(Planet.Gas.OXYGEN));
				stacks.add(MineItems.getGasCanister(Planet.Gas.HYDROGEN));
				stacks.add(MineItems.getOxygenMask());
				stacks.add(MineItems.getOxygenTank(0));
				stacks.add(MineItems.getOxygenTank(100));
				stacks.add(MineItems.getSpaceSuit());
				stacks.add(MineItems.getThermostat());
				stacks.add(MineItems.getPhaseBeacon());
			}
		}
	
		// registered devices; non-free ones are hidden in the free version
		for(String deviceName : devCat.keySet()) {
			// Every key in devCat also has a devFree entry, since registerDeviceStack writes both
			// together, so unboxing the flag here is never handed null.
			if(!devFree.get(deviceName) && MineMain.isFree) continue;
			if(category.equals(devCat.get(deviceName)) || all) {
				stacks.add(devItem.get(deviceName));
			}
		}
		
		// drop similar duplicates, keeping one of each
		ArrayList<ItemStack> addBack = new ArrayList<ItemStack>();
		
		// Keeps the first of each group of similar stacks in original order: a stack still present
		// is saved to addBack and every stack similar to it, itself included, is removed. For [A,
		// B, A2] with A2 similar to A, A saves A and removes A and A2, B saves B, and A2 is
		// already gone, giving [A, B].
		for(ItemStack stack : new ArrayList<ItemStack>(stacks)) {
			
			if(stacks.contains(stack)) {
				addBack.add(stack);
				for(ItemStack other : new ArrayList<ItemStack>(stacks)) {
					
					if(stack.isSimilar(other)) {
						stacks.remove(other);
					}
					
				}
			}
		}
		
		// The loop leaves stacks empty, since each stack is similar to itself, so addBack is the
		// whole result.
		stacks.addAll(addBack);
		
		// Replaces any earlier list for this category, dropping stacks added through addItem.
		catSets.put(category, stacks);

	}

}
