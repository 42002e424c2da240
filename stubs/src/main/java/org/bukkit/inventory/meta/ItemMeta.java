// Stand-in for the Bukkit API: item meta (a class here); equality, hashing and copying go through serialize().
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.components.CustomModelDataComponent;
import org.bukkit.persistence.*;

public class ItemMeta implements PersistentDataHolder, Cloneable {
	@SuppressWarnings("rawtypes")
	private static final PersistentDataType[] TYPES = {PersistentDataType.STRING, PersistentDataType.INTEGER, PersistentDataType.LONG, PersistentDataType.DOUBLE,
			PersistentDataType.BYTE};
	private static final String CODES = "SILDB";
	private String displayName, itemName;
	private List<String> lore;
	private CustomModelDataComponent modelData;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private PersistentDataContainer data = new PersistentDataContainer();

	String metaType() {
		return "UNSPECIFIC";
	}

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName == null ? "" : displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public boolean hasItemName() {
		return itemName != null;
	}

	public String getItemName() {
		return itemName == null ? "" : itemName;
	}

	public void setItemName(String name) {
		itemName = name;
	}

	public boolean hasLore() {
		return lore != null;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
	}

	public void setCustomModelData(Integer data) {
		modelData = null;
		if (data != null) (modelData = new CustomModelDataComponent()).setFloats(List.of(data.floatValue()));
	}

	public CustomModelDataComponent getCustomModelDataComponent() {
		CustomModelDataComponent c = new CustomModelDataComponent();
		if (modelData != null) {
			c.setFloats(modelData.getFloats());
			c.setFlags(modelData.getFlags());
			c.setStrings(modelData.getStrings());
		}
		return c;
	}

	public void setCustomModelDataComponent(CustomModelDataComponent component) {
		modelData = component == null || component.equals(new CustomModelDataComponent()) ? null : component;
		if (modelData != null) modelData = getCustomModelDataComponent();
	}

	public Map<Enchantment, Integer> getEnchants() {
		return Collections.unmodifiableMap(new LinkedHashMap<>(enchants));
	}

	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		if (!ignoreLevelRestriction && (level < ench.getStartLevel() || level > ench.getMaxLevel())) return false;
		Integer old = enchants.put(ench, level);
		return old == null || old != level;
	}

	public void removeEnchantments() {
		enchants.clear();
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		Collections.addAll(flags, itemFlags);
	}

	@Override
	public PersistentDataContainer getPersistentDataContainer() {
		return data;
	}

	/** Plain values only ("meta-type" first, the rest in key order); what equals, hashCode, clone and ItemStack.serialize use. */
	public Map<String, Object> serialize() {
		Map<String, Object> t = new TreeMap<>();
		write(t);
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("meta-type", metaType());
		r.putAll(t);
		return r;
	}

	@SuppressWarnings("unchecked")
	void write(Map<String, Object> t) {
		if (displayName != null) t.put("display-name", displayName);
		if (itemName != null) t.put("item-name", itemName);
		if (lore != null) t.put("lore", new ArrayList<>(lore));
		if (modelData != null) {
			Map<String, Object> m = new TreeMap<>();
			if (!modelData.getFloats().isEmpty()) m.put("floats", modelData.getFloats());
			if (!modelData.getFlags().isEmpty()) m.put("flags", modelData.getFlags());
			if (!modelData.getStrings().isEmpty()) m.put("strings", modelData.getStrings());
			t.put("custom-model-data", m);
		}
		if (!enchants.isEmpty()) {
			Map<String, Object> m = new TreeMap<>();
			enchants.forEach((e, l) -> m.put(e.getName(), l));
			t.put("enchants", m);
		}
		if (!flags.isEmpty()) {
			List<String> l = new ArrayList<>();
			for (ItemFlag f : flags) l.add(f.name());
			t.put("ItemFlags", l);
		}
		if (!data.isEmpty()) {
			Map<String, Object> m = new TreeMap<>();
			// Values whose type is not among the five in TYPES are left out, so clone, equals and
			// hashCode ignore them here, unlike Bukkit's meta, which keeps every persistent data
			// type.
			for (NamespacedKey k : data.getKeys()) for (int i = 0; i < TYPES.length; i++) if (data.has(k, TYPES[i])) {
				m.put(k.toString(), CODES.charAt(i) + ":" + data.get(k, TYPES[i]));
				break;
			}
			t.put("PublicBukkitValues", m);
		}
	}

	/** Stand-in only: replaces this meta's contents with a serialize() map. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void load(Map<String, ?> m) {
		displayName = (String) m.get("display-name");
		itemName = (String) m.get("item-name");
		setLore((List<String>) m.get("lore"));
		modelData = null;
		if (m.get("custom-model-data") instanceof Map<?, ?> c) {
			modelData = new CustomModelDataComponent();
			List<Float> f = new ArrayList<>();
			if (c.get("floats") instanceof List<?> l) for (Object o : l) f.add(((Number) o).floatValue());
			modelData.setFloats(f);
			if (c.get("flags") instanceof List<?> l) modelData.setFlags((List<Boolean>) l);
			if (c.get("strings") instanceof List<?> l) modelData.setStrings((List<String>) l);
		}
		enchants = new LinkedHashMap<>();
		if (m.get("enchants") instanceof Map<?, ?> e) for (Map.Entry<?, ?> x : e.entrySet()) {
			Enchantment ench = Enchantment.getByKey(NamespacedKey.minecraft(x.getKey().toString().toLowerCase()));
			if (ench != null) enchants.put(ench, ((Number) x.getValue()).intValue());
		}
		flags = EnumSet.noneOf(ItemFlag.class);
		if (m.get("ItemFlags") instanceof List<?> l) for (Object o : l) flags.add(ItemFlag.valueOf(o.toString()));
		data = new PersistentDataContainer();
		if (m.get("PublicBukkitValues") instanceof Map<?, ?> p) for (Map.Entry<?, ?> x : p.entrySet()) {
			String v = x.getValue().toString();
			PersistentDataType type = TYPES[CODES.indexOf(v.charAt(0))];
			String s = v.substring(2);
			Object val = switch (v.charAt(0)) {
				case 'I' -> Integer.valueOf(s);
				case 'L' -> Long.valueOf(s);
				case 'D' -> Double.valueOf(s);
				case 'B' -> Byte.valueOf(s);
				default -> s;
			};
			data.set(NamespacedKey.fromString(x.getKey().toString()), type, val);
		}
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta c = (ItemMeta) super.clone();
			c.load(serialize());
			return c;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemMeta m && m.getClass() == getClass() && m.serialize().equals(serialize());
	}

	@Override
	public int hashCode() {
		return serialize().hashCode();
	}
}
