package com.MT.xxxtrigger50xxx.Devices.Utility;

/**
 * Trade recipes of the Trade Beacon.
 */
public class TradeBeaconRecipe {

	//no default trades are defined yet
	public static void populateDefaultTradeRecipes() {}
}
