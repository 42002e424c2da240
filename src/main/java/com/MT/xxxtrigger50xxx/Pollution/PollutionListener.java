package com.MT.xxxtrigger50xxx.Pollution;

import org.bukkit.event.Listener;

//pollution and nests are not shown, so there is nothing to listen to or remove
public class PollutionListener implements Listener {

	/**
	 * The body is empty, so a call returns at once with no effect.
	 */
	public static void doAllNestRemovals() {
	}
}
