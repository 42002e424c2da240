package com.MT.xxxtrigger50xxx.Guide;

import com.MT.triggersUtility.Saveable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The item tables (stack strings by category), saved as "Tables/Minetorio Tables".
 */
public class MinetorioTables extends Saveable {
	private static final long serialVersionUID = -1857032466419125630L;

	public static MinetorioTables table;

	/**
	 * Each list holds stack strings made by TUItems.createStackString, in the order they were
	 * added. The same item may appear twice.
	 */
	public HashMap<TablesMenu.Category, ArrayList<String>> tables = new HashMap<>();

	public MinetorioTables() {
		super("Tables", "Minetorio Tables");
	}

	//a loaded table becomes the table
	@Override
	public void onCreate(boolean firstTime) {
		// Only a loaded table (firstTime false) replaces the static one; enableTables sets a new
		// one.
		if (!firstTime) table = this;
	}

	//after Saveable.loadAll: creates the table if none was loaded, with one list per category
	public static void enableTables() {
		if (table == null) table = new MinetorioTables();
		// putIfAbsent keeps the loaded lists and adds empty ones only for the categories the saved
		// table lacks.
		for (TablesMenu.Category cat : TablesMenu.Category.values()) table.tables.putIfAbsent(cat, new ArrayList<>());
	}
}
