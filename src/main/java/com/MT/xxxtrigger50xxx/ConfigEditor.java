/*
 * Builds a six-row inventory screen that lists plugin configuration entries as items, each showing
 * its key and the value currently stored in the plugin's config. The three private helpers read
 * one key each as a boolean, integer or double and render it into an item whose lore holds a click
 * hint plus a wrapped description. getConfigStacks assembles those items in display order, and the
 * premium-only entries are added only when MineMain.isFree is false. openConfigEditor frames the
 * grid with gold panes, marks the inner slots as the scrolling area, adds left and right scroll
 * arrows and a return arrow, then refreshes the scrolling and opens the screen for the player.
 */
package com.MT.xxxtrigger50xxx;

import com.MT.triggersUtility.TUInterface.TUIComponent;
import com.MT.triggersUtility.TUItems;
import com.MT.xxxtrigger50xxx.Guide.MainMenu;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Holds only static members and no state of its own, so every item is rebuilt from the live config
 * each time it is requested.
 */
public class ConfigEditor {

    /**
     * The name is used both as the config path and as the visible label, so a call with "Debug
     * Mode" yields a title like "Debug Mode: true".
     */
    private static ItemStack configBoolStack(Material mat, String name, String desc){
        String format = String.valueOf(ChatColor.DARK_AQUA)+ChatColor.BOLD;
        FileConfiguration fc = MineMain.getPlugin().getConfig();
        // FileConfiguration.getBoolean returns false for a missing key, so a mistyped name still
        // shows up as false rather than failing.
        ItemStack stack = TUItems.createItem(mat, format+name+": "+ChatColor.WHITE+fc.getBoolean(name), addFlavorText(TUItems.basicLore(ChatColor.DARK_AQUA +"Left Click: "+ChatColor.WHITE+"Change Boolean"), desc, ChatColor.GRAY, false, false));
        return stack;
    }
    private static ItemStack configIntStack(Material mat, String name, String desc){
        String format = String.valueOf(ChatColor.DARK_AQUA)+ChatColor.BOLD;
        FileConfiguration fc = MineMain.getPlugin().getConfig();
        // As with the boolean helper, getInt falls back to 0 when the key is absent or not
        // numeric.
        ItemStack stack = TUItems.createItem(mat, format+name+": "+ChatColor.WHITE+fc.getInt(name), addFlavorText(TUItems.basicLore(ChatColor.DARK_AQUA +"Left Click: "+ChatColor.WHITE+"Change Integer"), desc, ChatColor.GRAY, false, false));
        return stack;
    }
    private static ItemStack configDoubleStack(Material mat, String name, String desc){
        String format = String.valueOf(ChatColor.DARK_AQUA)+ChatColor.BOLD;
        FileConfiguration fc = MineMain.getPlugin().getConfig();
        // getDouble falls back to 0.0 for a missing key, and the value is shown through plain
        // string concatenation, so a stored 2 appears as 2.0.
        ItemStack stack = TUItems.createItem(mat, format+name+": "+ChatColor.WHITE+fc.getDouble(name), addFlavorText(TUItems.basicLore(ChatColor.DARK_AQUA +"Left Click: "+ChatColor.WHITE+"Change Double"), desc, ChatColor.GRAY, false, false));
        return stack;
    }

    public static void openConfigEditor (Player player){
        FileConfiguration fc = MineMain.getPlugin().getConfig();
        ItemStack paneStack = MainMenu.createGoldPane();
        // Six rows give 54 slots, numbered 0 to 53 left to right and top to bottom; the live
        // config object is handed to the scroller along with the title.
        LeaderScroller face = new LeaderScroller(ChatColor.DARK_AQUA+""+ChatColor.BOLD+"Minetorio Config Editor", 6, fc);
        // The four loops frame the grid: the top row is 0 to 8, the left column is 0, 9 and so on
        // up to 45, the right column is 17, 26 and so on up to 53, and the bottom row is 45 to 52.
        for (int o=0;o<9;o++) face.addComponent(new TUIComponent(o, paneStack));
        for (int o=0;o<46;o+=9) face.addComponent(new TUIComponent(o, paneStack));
        for (int o=17;o<54;o+=9) face.addComponent(new TUIComponent(o, paneStack));
        for (int o=45;o<53;o++) face.addComponent(new TUIComponent(o, paneStack));
        // The four ranges select columns 1 to 7 of rows 1 to 4, which is the 28 slots inside the
        // pane frame; for example row 2 yields 19 through 25.
        ArrayList<Integer> scrollingSlots = new ArrayList<>();
        for (int o = 10;o< 17;o++) scrollingSlots.add(o);
        for (int o = 19;o<26;o++) scrollingSlots.add(o);
        for (int o = 28;o<35;o++) scrollingSlots.add(o);
        for (int o = 37;o<44;o++) scrollingSlots.add(o);

        face.setScrollingSlots(scrollingSlots);
        // A local class is declared so the click behaviour can be overridden in place; its handler
        // only plays a click sound, and the component is also handed to the scroller through
        // setLeftComp further down.
        class leftScroll extends TUIComponent{

            public leftScroll(int slot, ItemStack linkStack) {
                super(slot, linkStack);
            }

            @Override
            public void onLeftClick(Player player) {
                player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1.0f, 1.0f);
            }
        }
        // Slot 48 sits two columns left of the bottom-right corner and already received a pane
        // from the bottom-row loop; this component is added after that pane.
        leftScroll leftScroller = new leftScroll(48, MineUtil.getLeftScollingStack());
        class rightScroll extends TUIComponent{

            public rightScroll(int slot, ItemStack linkStack) {
                super(slot, linkStack);
            }

            @Override
            public void onLeftClick(Player player) {
                player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1.0f, 1.0f);
            }
        }
        // Slot 50 mirrors the left arrow on the other side of the bottom row's centre slot 49, and
        // it was also covered by the bottom-row pane loop earlier.
        rightScroll rightScroller = new rightScroll(50, MineUtil.getRightScrollingStack());
        face.addComponent(leftScroller);
        face.addComponent(rightScroller);
        // Registering both arrows here, in addition to adding them as components, ties them to
        // this scroller rather than leaving them as ordinary buttons.
        face.setLeftComp(leftScroller);
        face.setRightComp(rightScroller);

        class ReturnArrow extends TUIComponent{
            public ReturnArrow(int slot, ItemStack linkStack) {
                super(slot, linkStack);
            }

            @Override
            public void onLeftClick(Player player) {
                // The menu is reopened before the sound plays, and the second argument is passed
                // as null.
                MainMenu.openGuideMenu(player, null);
                player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1.0f, 1.0f);
            }
        }
        // Slot 53 is the bottom-right corner, which was already filled by the right-column pane
        // loop, so the arrow is added after that pane.
        face.addComponent(new ReturnArrow(53, MainMenu.createReturnArrow()));

        // This runs only after the scrolling slots and both arrow components have been set, so it
        // sees the finished layout before the screen is shown.
        face.updateScrolling();
        face.openInterface(player);
    }

    /**
     * The lore list passed in is changed in place and then returned, so the caller's list and the
     * result are the same object.
     */
    public static ArrayList<String> addFlavorText(ArrayList<String> lore, String desc, ChatColor lineColor, boolean lineDividers, boolean addInfo) {
        // With addInfo set, a bold "Info" heading goes in before the description, and the callers
        // in this class pass false, so they never get it.
        if (addInfo) {
            lore.add(ChatColor.DARK_AQUA+""+ChatColor.BOLD+"Info");
        }
        // The description is wrapped at a width of 45 and coloured gray whatever lineColor is
        // given, so one long sentence turns into several short lore lines.
        lore.addAll(MineUtil.wrapText(desc, 45, ChatColor.GRAY));
        return lore;
    }

    /**
     * Adds one item per config key in the order the GUI shows them, so moving a line moves its
     * entry on screen. Each call reads the config again, so the items reflect values as they stand
     * at call time.
     */
    static ArrayList<ItemStack> getConfigStacks(){
        ArrayList<ItemStack> stacks = new ArrayList<>();
        //ADD GUI ELEMENTS HERE

        stacks.add(configBoolStack(Material.CREEPER_HEAD, "Debug Mode",
                "Useful for diagnosing issues."));
        // Every name string is the config key itself and must match the key in the config file
        // character for character, including spacing and spelling; a mismatch silently shows the
        // type's default value.
        stacks.add(configBoolStack(Material.GRASS_BLOCK, "Require Loaded Chunks",
                "If this is set to true, devices will not work if their chunk is not loaded."));

        // When isFree is true the 24 entries inside this block are skipped, which leaves 36 items
        // instead of 60. Even 36 is more than the 28 scrolling slots, so the list always spans
        // more than one view.
        if (!MineMain.isFree) {
            stacks.add(configBoolStack(Material.REDSTONE_BLOCK, "Use Power System",
                    "If you want all devices to use power keep this enabled."));
            stacks.add(configBoolStack(Material.BREWING_STAND, "Use Technology Progression",
                    "Controls weather or not Technology is needed to place or break devices."));
            stacks.add(configBoolStack(Material.BREWING_STAND, "Share Tech Progression",
                    "If set to true, users will share tech progression with anyone they are sharing with in /mt sharing"));
            stacks.add(configBoolStack(Material.BREWING_STAND, "Disable Tech Bar",
                    "This disables the boss tech bar from showing up, in the event that your using a lot of boss bars for other things you might want to do this."));

            // This is read as an integer, and the description gives 0 and 1 as its settings.
            stacks.add(configIntStack(Material.DIAMOND_PICKAXE, "Miner Mode",
                    "Changes how miners actually work, read config for better information. 0 = Virtual, 1 = Physical"));
            stacks.add(configIntStack(Material.BEDROCK, "Max Auto Miner Depth",
                    "This is how far an auto miner can mine down relative to itself."));
            // This is read as a double, so fractional values such as 0.5 are shown as stored
            // rather than rounded.
            stacks.add(configDoubleStack(Material.IRON_PICKAXE, "Pickaxe Damage Amount",
                    "This determines the damage pickaxes take in quarry's / autominers."));

            // Here and below the gold pickaxe marks three related mining keys of different types,
            // so the items share an icon and are told apart by their labels.
            stacks.add(configBoolStack(Material.GOLDEN_PICKAXE, "Virtual Mining Warmup",
                    "When using mining mode 0 you can make autominers not benefit from being placed at a lower y level."));
            stacks.add(configDoubleStack(Material.GOLDEN_PICKAXE, "Virtual Mining Drop Scaling",
                    "Make valuable resource drop more ore less, 0.5 would be double drops and 2.0 would be half the drops."));
            stacks.add(configIntStack(Material.GOLDEN_PICKAXE, "Virtual Mining Spacing",
                    "When using mining mode 0 auto miners must be placed a certain amount of distance away from each other."));

            stacks.add(configDoubleStack(Material.BREWING_STAND, "Technology Price Scale",
                    "Make tech cost more ore less, 0.5 would be half the cost."));

            stacks.add(configDoubleStack(Material.GOLD_ORE, "Resource Chunk Multiplier",
                    "Changing this to 2.0 will make all the resource chunks provid double the resources."));
            stacks.add(configBoolStack(Material.GOLD_ORE, "Resource Zone Creation",
                    "You can disable this and use the admin command to make your own if you want to."));
            stacks.add(configBoolStack(Material.GOLD_ORE, "Resource Zone Regeneration",
                    "If enabled resource zones will slowly regenerate their resource every hour."));
            // This is shown as a raw double, with no percent sign or scaling applied in the label.
            stacks.add(configDoubleStack(Material.GOLD_ORE, "Resource Zone Regeneration Amount",
                    "Read config, The percentage of resources to regenerate in a zone per hour."));

            stacks.add(configIntStack(Material.NETHER_BRICK_SLAB, "Auto Butcher Amount",
                    "This is the amount of animals that need to be present for auto butchering to work."));

            stacks.add(configBoolStack(Material.MOSS_BLOCK, "Resource Zone Empty Deletion",
                    "If an RZ runs out of resources it will be removed when emptied if set to true."));
            stacks.add(configIntStack(Material.MOSS_BLOCK, "Resource Zone Spacing",
                    "This is the distance at which you can scan for more zones from existing zones."));

            stacks.add(configIntStack(Material.WAXED_COPPER_BULB, "Max Chunk Loader Radius",
                    "The hard limit will always be 10 for OP's, however this limit is for normal players."));

            stacks.add(configBoolStack(Material.ANDESITE_SLAB, "Disable Deep Drills When Unloaded",
                    "Read config, Useful for servers wanting deep drills to only work while a player is online or near their factory"));

            stacks.add(configDoubleStack(Material.DAYLIGHT_DETECTOR, "Dust Buildup Rate",
                    "This setting will impact the chance for debris to build up on solar panels, read the config for more information. Lower value means faster buildup."));

            stacks.add(configIntStack(Material.PLAYER_HEAD, "Human Teleporter Range",
                    "This allows you to change the max teleport range, using -1 will make human teleporters work at any range."));

            stacks.add(configBoolStack(Material.TARGET, "Allow Classic Elevators",
                    "when setting this to true, you can now jump on an elevator for it to teleport up and sneak to teleport down! Using f will also still work when set to true!"));

            stacks.add(configBoolStack(Material.GOLDEN_AXE, "Auto Logger Breaks Leaves",
                    "If this is set to true, the autologger will break leaves, an axe is still required to do this however axes last a lot longer when breaking leaves almost like having unbreaking."));
        }

        // This and the entries after the isFree block are added in both editions, so this is the
        // first item after "Require Loaded Chunks" when the block is skipped.
        stacks.add(configIntStack(Material.OBSERVER, "Battery Max Capacity",
                "You can change the capacity of any newly placed batteries with this."));

        stacks.add(configBoolStack(Material.CRAFTING_TABLE, "Autocrafter Disable Custom Items",
                "Setting this to true will make the autocrafter no longer be able to craft custom recipes."));

        stacks.add(configBoolStack(Material.TOTEM_OF_UNDYING, "Disable Devices When Offline",
                "You can use this so players devices will not work if they are offline. This happens once every 10 minutes.  This does not apply to OP players."));
        stacks.add(configBoolStack(Material.EMERALD, "Use Periodic Device Saving",
                "Read config, allow devices to save their state over time, rather then only on shutdown."));
        stacks.add(configBoolStack(Material.CRAFTING_TABLE, "Populate Default Recipes",
                "This populates crafting recipes for all MT items. Read config for better information."));
        stacks.add(configBoolStack(Material.WHITE_WOOL, "Use Cloud Coverage",
                "Drastically changes output of solar panels by adding clouds."));

        stacks.add(configBoolStack(Material.WHITE_CONCRETE, "Allow Speed Changes",
                "Controls if concrete or smooth stone gives a speed buff when being walked on."));
        stacks.add(configBoolStack(Material.BARRIER, "Disable Version Checking",
                "You can disable version checking, useful if you need to use an older version for some reason."));


        // The four compass entries are consecutive integers, so they stay next to each other in
        // the scrolling area when it is filled in list order.
        stacks.add(configIntStack(Material.COMPASS, "Close Distance",
                "Read config, this effects alot of mechanics."));
        stacks.add(configIntStack(Material.COMPASS, "Near Distance",
                "Most sounds play at this distance."));
        stacks.add(configIntStack(Material.COMPASS, "Far Distance",
                "Rendering power icons with wire tool, auto devices particle lines and more."));
        stacks.add(configIntStack(Material.COMPASS, "Distant Distance",
                "Controls some mechnical things and particles for things like turrets."));
        stacks.add(configIntStack(Material.DROPPER, "Belt Item Distance",
                "Controls the distance at which items are visible on belts."));
        stacks.add(configIntStack(Material.DAYLIGHT_DETECTOR, "Solar Panel Cloud Level",
                "Clouds do not effect solar panels above this."));

        // This key is read exactly as spelled here, so the entry matches only a config key spelled
        // the same way.
        stacks.add(configDoubleStack(Material.LIME_CONCRETE, "Dissapation Multiplier",
                "Read config, changes how well enviroment obsorbs pollution."));
        stacks.add(configDoubleStack(Material.LIME_CONCRETE, "Pollution Move Percent",
                "Read config, changes how fast pollution spreads."));
        stacks.add(configDoubleStack(Material.LIME_CONCRETE, "Pollution Multiplier",
                "Read config, changes how much pollution devices make."));
        stacks.add(configBoolStack(Material.WHEAT, "Plant Growth Stunting",
                "Read config, allow crops to have stunted growth in polluted areas."));
        stacks.add(configBoolStack(Material.COW_SPAWN_EGG, "Animal Spawn Canceling",
                "Read config, allow breeded animals to have a chance to cancel in polluted areas."));
        // The nether wart block entries from here to "Biter Victory Nests" share one icon and mix
        // integer, double and boolean readers, so the label and the click hint are what tell them
        // apart.
        stacks.add(configIntStack(Material.NETHER_WART_BLOCK, "Nest Spawn Timer",
                "Read config, this is how long it takes in seconds for a SuperChunk to attempt to spawn a biter nest."));
        stacks.add(configIntStack(Material.NETHER_WART_BLOCK, "Nest Spawn Chance Factor",
                "Read config, This decides the chance to spawn a nest in a SuperChunk."));
        stacks.add(configIntStack(Material.NETHER_WART_BLOCK, "Nest Expansion Price",
                "Read config, this is the price of expansion pollution stored by a nest to create a new nest nearby"));
        stacks.add(configDoubleStack(Material.NETHER_WART_BLOCK, "Biter Price Multiplier",
                "Read config, the price in pollution to spawn more advanced biters."));
        stacks.add(configIntStack(Material.NETHER_WART_BLOCK, "Nest Defender Biters",
                "How many biters can spawn to protect a nest."));
        stacks.add(configIntStack(Material.NETHER_WART_BLOCK, "Attack Biters",
                "How many biters can attack in a wave."));
        stacks.add(configIntStack(Material.NETHER_WART_BLOCK, "Attack Gather Time",
                "Read config, how long in seconds an attack will gather biters for."));
        stacks.add(configBoolStack(Material.NETHER_WART_BLOCK, "Attack Only Online",
                "Read config, stop attacks from attacking offline player factories."));
        stacks.add(configIntStack(Material.NETHER_WART_BLOCK, "Evolution Amount Percentage",
                "Read config, controls the types of biters spawned."));
        stacks.add(configBoolStack(Material.NETHER_WART_BLOCK, "Biter Victory Nests",
                "When biters attack an area and kill all devices in the area, they will form a nest in that location, you can disable this if you dont want this."));

        // The red banner entries group one boolean switch with two integer settings that the
        // descriptions tie to it.
        stacks.add(configBoolStack(Material.RED_BANNER, "Use Wave Defense",
                "Read config, this system uses parts of the biter system, but is seperate."));
        stacks.add(configIntStack(Material.RED_BANNER, "Wave Interval",
                "The interval at which waves will spawn and attack players."));
        stacks.add(configIntStack(Material.RED_BANNER, "Interval Variance",
                "This will make the next wave come either sooner or later by this many seconds."));

        stacks.add(configBoolStack(Material.CARTOGRAPHY_TABLE, "Allow Train Catching",
                "This controls weather or not users can teleport using trains or not."));
        // The last entry added here is the last one shown when the items are placed in list order.
        stacks.add(configBoolStack(Material.DROPPER, "Use Mover Caching",
                "If this is set to true, movers will use caching, this is experimental and could cause issues, but it can improve mover perfomance by insane margins."));

        // The returned list is newly built on each call, so a caller can change it without
        // affecting later calls.
        return stacks;
    }
}
