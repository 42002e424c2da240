// Stand-in for the Bukkit API: a registered service.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	public T getProvider() {
		return null;
	}
}
