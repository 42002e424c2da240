// Stand-in for the Bukkit API: the base of all events.
package org.bukkit.event;

public abstract class Event {
	private final boolean async;

	public Event() {
		this(false);
	}

	public Event(boolean isAsync) {
		async = isAsync;
	}

	public String getEventName() {
		return getClass().getSimpleName();
	}

	public final boolean isAsynchronous() {
		return async;
	}

	/** Handlers are kept by the stand-in's plug-in manager; this is here for events declared by plug-ins. */
	public HandlerList getHandlers() {
		return null;
	}
}
