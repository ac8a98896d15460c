// Stand-in for Forge's event bus API (the host loader; see STAND-IN.md).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/**
 * An event bus: listeners are called in the order they were added.
 */
public interface IEventBus {

    /**
     * Adds a listener for the event type T of the consumer.
     */
    <T extends Event> void addListener(Consumer<T> listener);

    /**
     * Registers the {@link SubscribeEvent} methods of a class (its static methods) or of an object
     * (its instance methods).
     */
    void register(Object target);

    /**
     * Calls every listener whose event type the event is an instance of. Returns whether the event
     * was cancelled, which is always false here.
     */
    boolean post(Event event);
}
