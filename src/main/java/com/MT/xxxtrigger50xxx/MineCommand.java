/*
 * Handles /mt for players: no argument reopens the last menu through MainMenu with Last, and each
 * sub-command opens one menu, with config limited to operators.
 */
package com.MT.xxxtrigger50xxx;

import com.MT.xxxtrigger50xxx.Guide.GuideMenu;
import com.MT.xxxtrigger50xxx.Guide.ItemMenu;
import com.MT.xxxtrigger50xxx.Guide.MainMenu;
import com.MT.xxxtrigger50xxx.Recipes.MineRecipes;
import com.MT.xxxtrigger50xxx.Technology.ResearchLab;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /mt opens the menu the player last had open; the sub-commands open the menus the main menu's
 * buttons open.
 */
public class MineCommand implements CommandExecutor {

	/**
	 * Also feeds the usage line, so a new case needs its name added here.
	 */
	static final List<String> subCommands = List.of("research", "guide", "recipes", "items", "sharing", "config");

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// A console sender gets no reply; returning true still keeps Bukkit from printing usage.
		if (!(sender instanceof Player player)) return true;
		// Lowercased, so /mt Guide works as /mt guide.
		switch (args.length == 0 ? "" : args[0].toLowerCase()) {
			case "" -> MainMenu.openGuideMenu(player, "Last");
			case "research" -> ResearchLab.openResearchSelect(player, null);
			case "guide" -> GuideMenu.openGuideMenu(player, false);
			case "recipes" -> MineRecipes.openRecipeViewer(player, "Last", "Main Menu", null, false);
			case "items" -> ItemMenu.openItemMenu(player);
			case "sharing" -> PlayerData.openFactorySharing(player);
			case "config" -> {
				if (player.isOp()) ConfigEditor.openConfigEditor(player);
				else MineUtil.sendWarning(player, "Only operators can edit the config.");
			}
			// e.g. Commands: /mt, /mt research, /mt guide and so on.
			default -> MineUtil.sendMessage(player, "Commands: /mt, /mt " + String.join(", /mt ", subCommands));
		}
		return true;
	}
}
