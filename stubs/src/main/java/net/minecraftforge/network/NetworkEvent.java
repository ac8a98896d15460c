// Stand-in for Forge's network event (the host loader; see STAND-IN.md).
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {

    /** Where a message arrived: the server (with its sender) or the client. */
    public static class Context {

        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean handled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        /** The player who sent it, on the server; null on the client. */
        public ServerPlayer getSender() { return sender; }

        /** Runs the work on the receiving side's main thread. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            Minecraft mc = Minecraft.m_91087_();
            if (direction == NetworkDirection.PLAY_TO_SERVER) mc.executeOnServer(work);
            else mc.execute(work);
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean handled) { this.handled = handled; }
    }
}
