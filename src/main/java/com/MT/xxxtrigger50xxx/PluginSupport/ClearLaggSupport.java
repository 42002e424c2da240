package com.MT.xxxtrigger50xxx.PluginSupport;

import org.bukkit.event.Listener;

//registered when ClearLag is present; what it handles is not shown
public class ClearLaggSupport implements Listener {
}
