// Stand-in for Forge's lifecycle events (the host loader; see STAND-IN.md).
package net.minecraftforge.fml.event.lifecycle;

import java.util.function.Consumer;

/**
 * Mods send their InterModComms messages here.
 */
public class InterModEnqueueEvent extends ParallelDispatchEvent {

    public InterModEnqueueEvent(Consumer<Runnable> workQueue) {
        super(workQueue);
    }
}
