// Stand-in for Forge's lifecycle events (the host loader; see STAND-IN.md).
package net.minecraftforge.fml.event.lifecycle;

import java.util.function.Consumer;

/**
 * Common setup, after the configs have loaded.
 */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {

    public FMLCommonSetupEvent(Consumer<Runnable> workQueue) {
        super(workQueue);
    }
}
