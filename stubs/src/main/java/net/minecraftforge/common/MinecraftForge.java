// Stand-in for Forge's MinecraftForge (the host loader; see STAND-IN.md).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Holds the game event bus.
 */
public class MinecraftForge {

    /**
     * The game bus: game events (ticks, keys, levels, ...) are posted here.
     */
    public static final IEventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {}
}
