// Stand-in for Minecraft's server-side player (the host game; see STAND-IN.md).
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The integrated server's copy of the player; the host keeps its position on the client player's. */
public class ServerPlayer extends Player {

    public ServerPlayer(Level level, String name) { super(level, name); }
}
