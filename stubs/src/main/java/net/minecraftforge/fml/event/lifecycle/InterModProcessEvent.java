// Stand-in for Forge's lifecycle events (the host loader; see STAND-IN.md).
package net.minecraftforge.fml.event.lifecycle;

import java.util.function.Consumer;

/**
 * Mods read the InterModComms messages sent to them here.
 */
public class InterModProcessEvent extends ParallelDispatchEvent {

    public InterModProcessEvent(Consumer<Runnable> workQueue) {
        super(workQueue);
    }
}
