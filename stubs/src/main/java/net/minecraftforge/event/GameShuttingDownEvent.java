// Stand-in for Forge's game shutting down event (the host loader; see STAND-IN.md).
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class GameShuttingDownEvent extends Event {}
