// Stand-in for the Bukkit API: handler list (empty; the stand-in's plug-in manager keeps the handlers).
package org.bukkit.event;

public class HandlerList {
}
