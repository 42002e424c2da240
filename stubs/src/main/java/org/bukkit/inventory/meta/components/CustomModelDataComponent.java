// Stand-in for the Bukkit API: custom model data (floats, flags, strings; a class here).
package org.bukkit.inventory.meta.components;

import java.util.*;

public class CustomModelDataComponent {
	private List<Float> floats = new ArrayList<>();
	private List<Boolean> flags = new ArrayList<>();
	private List<String> strings = new ArrayList<>();

	public List<Float> getFloats() {
		return new ArrayList<>(floats);
	}

	public void setFloats(List<Float> floats) {
		this.floats = new ArrayList<>(floats);
	}

	public List<Boolean> getFlags() {
		return new ArrayList<>(flags);
	}

	public void setFlags(List<Boolean> flags) {
		this.flags = new ArrayList<>(flags);
	}

	public List<String> getStrings() {
		return new ArrayList<>(strings);
	}

	public void setStrings(List<String> strings) {
		this.strings = new ArrayList<>(strings);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CustomModelDataComponent c && c.floats.equals(floats) && c.flags.equals(flags) && c.strings.equals(strings);
	}
}
