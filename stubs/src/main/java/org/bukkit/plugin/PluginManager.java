// Stand-in for the Bukkit API: plug-ins and their event handlers (a class here).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.*;

public class PluginManager {
	private record Handler(Plugin plugin, Listener listener, Method method) {
	}

	private final Server server;
	private final List<Plugin> plugins = new CopyOnWriteArrayList<>();
	private final Set<Plugin> enabled = Collections.synchronizedSet(new LinkedHashSet<>());
	private final List<Handler> handlers = new CopyOnWriteArrayList<>();

	/** Stand-in only. */
	public PluginManager(Server server) {
		this.server = server;
	}

	public Plugin getPlugin(String name) {
		for (Plugin p : plugins) if (p.getName().equals(name)) return p;
		return null;
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public boolean isPluginEnabled(String name) {
		return isPluginEnabled(getPlugin(name));
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return plugin != null && enabled.contains(plugin);
	}

	/** Adds the plug-in when new (replacing one of the same name), then runs onEnable. */
	public void enablePlugin(Plugin plugin) {
		if (!plugins.contains(plugin)) {
			Plugin old = getPlugin(plugin.getName());
			if (old != null) {
				disablePlugin(old);
				plugins.remove(old);
			}
			plugins.add(plugin);
		}
		if (!enabled.add(plugin)) return;
		try {
			plugin.onEnable();
		} catch (Throwable t) {
			Bukkit.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), t);
			disablePlugin(plugin);
		}
	}

	/** Runs onDisable, then cancels the plug-in's tasks and removes its listeners. */
	public void disablePlugin(Plugin plugin) {
		if (!enabled.remove(plugin)) return;
		try {
			plugin.onDisable();
		} catch (Throwable t) {
			Bukkit.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), t);
		}
		server.getScheduler().cancelTasks(plugin);
		handlers.removeIf(h -> h.plugin == plugin);
	}

	public void disablePlugins() {
		List<Plugin> l = new ArrayList<>(plugins);
		Collections.reverse(l);
		for (Plugin p : l) disablePlugin(p);
	}

	/**
	 * There is no check that the plugin is enabled here, unlike Bukkit, which throws
	 * IllegalPluginAccessException for a disabled plugin.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
		methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
		List<Handler> found = new ArrayList<>();
		for (Method m : methods) {
			// Methods with a wrong signature are skipped silently here, unlike Bukkit, which logs
			// an error for each one.
			if (m.getAnnotation(EventHandler.class) == null || m.isBridge() || m.isSynthetic() || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
			m.setAccessible(true);
			found.add(new Handler(plugin, listener, m));
		}
		handlers.addAll(found);
	}

	/** Runs the handlers for the event in the order they were registered. */
	public void callEvent(Event event) {
		List<Handler> l = new ArrayList<>();
		// EventHandler priority and ignoreCancelled are never read here, unlike Bukkit, which
		// orders handlers by priority and skips cancelled events for handlers that ask to.
		for (Handler h : handlers) if (h.method.getParameterTypes()[0].isInstance(event)) l.add(h);
		for (Handler h : l) {
			if (!enabled.contains(h.plugin)) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + h.plugin.getName(), e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
