package com.MT.xxxtrigger50xxx.PluginSupport;

//the MTVehicles default recipes are not shown, so none are added
public class MTVehicleSupport {

	/**
	 * The body is empty, so calling it has no effect.
	 */
	public static void populateDefaultRecipes() {
	}
}
