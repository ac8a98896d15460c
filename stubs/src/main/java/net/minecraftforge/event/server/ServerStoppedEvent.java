// Stand-in for Forge's server stopped event (the host loader; see STAND-IN.md).
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStoppedEvent extends Event {}
