// Stand-in of the Bukkit API: what a plug-in manager hands to the listeners' handlers.
package org.bukkit.event;

public abstract class Event {
}
