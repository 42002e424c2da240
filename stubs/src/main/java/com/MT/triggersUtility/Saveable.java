// Replacement for the maker's utility library (com.MT.triggersUtility): Java-serialization persistence of tracked objects.
package com.MT.triggersUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;

import org.bukkit.plugin.Plugin;

public class Saveable implements Serializable {
	private static final long serialVersionUID = 1L;

	public static Plugin plugin;
	private static final ArrayList<Saveable> tracked = new ArrayList<>();

	private final String folder;
	private String fileName;
	private boolean delete = false;

	/**
	 * A null folder makes an untracked template that is never saved. Otherwise the object is
	 * tracked and onCreate(true) runs before the subclass constructor.
	 */
	public Saveable(String folder, String fileName) {
		this.folder = folder;
		this.fileName = fileName;
		if (folder == null) return;
		tracked.add(this);
		onCreate(true);
	}

	//Hook: true when new, false after loadAll read it back
	public void onCreate(boolean firstTime) {}

	//Reads every file of every sub-folder of the data folder
	public static void loadAll() {
		File[] folders = plugin.getDataFolder().listFiles(File::isDirectory);
		if (folders == null) return;
		for (File dir : folders) {
			for (File file : dir.listFiles(File::isFile)) {
				Object obj;
				try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws ClassNotFoundException {
						//The plug-in runs in its own class loader
						return Class.forName(desc.getName(), false, Saveable.class.getClassLoader());
					}
				}) {
					obj = in.readObject();
				} catch (Exception e) {
					obj = e;
				}
				if (!(obj instanceof Saveable saveable)) {
					TUMaths.dm("Skipping " + file.getPath() + ": " + obj);
					continue;
				}
				tracked.add(saveable);
				saveable.onCreate(false);
			}
		}
	}

	public static void saveAll() {
		for (Saveable saveable : new ArrayList<>(tracked)) saveable.save();
	}

	public static void disableAll() {
		tracked.clear();
	}

	//Writes <data folder>/<folder>/<fileName>
	public void save() {
		if (folder == null || plugin == null) return;
		File file = getFile();
		file.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(this);
		} catch (IOException e) {
			TUMaths.dm("Unable to save " + file.getPath() + ": " + e);
		}
	}

	//Stops tracking, the file stays
	public void remove() {
		tracked.removeIf(s -> s == this);
	}

	public File getFile() {
		return new File(new File(plugin.getDataFolder(), folder), fileName);
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileNameIKnowWhatImDoing(String fileName) {
		this.fileName = fileName;
	}

	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}
}
