// Stand-in for Forge's event bus API (the host loader; see STAND-IN.md).
package net.minecraftforge.eventbus.api;

/**
 * Base of everything posted on an event bus.
 */
public class Event {

    public Event() {}

    /**
     * Events here cannot be cancelled unless a subclass says so.
     */
    public boolean isCancelable() {
        return false;
    }
}
