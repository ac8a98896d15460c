// Stand-in for Forge's simple channel (the host loader; see STAND-IN.md).
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import org.apache.logging.log4j.LogManager;

/**
 * Messages between the client and the integrated server in this process. Each one is encoded to
 * bytes and decoded again before its handler runs on the receiving side's main thread.
 */
public class SimpleChannel {

    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    /**
     * The id is ignored in this stub, whereas Forge sends it with each packet to pick the decoder
     * on the receiving side.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, direction);
    }

    public <M> void sendToServer(M message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().serverPlayer());
    }

    /** Sends a reply back to the side the context's message came from. */
    public <M> void reply(M message, NetworkEvent.Context context) {
        // The context is ignored and the reply always goes to the client without a sender, unlike
        // Forge, which replies opposite to the context's direction.
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, net.minecraft.server.level.ServerPlayer sender) {
        MessageBuilder<M> m = (MessageBuilder<M>) messages.get(message.getClass());
        if (m == null || m.direction != direction) {
            LogManager.getLogger().warn("Channel {} refused {} sent {}", name, message.getClass().getSimpleName(), direction);
            return;
        }
        FriendlyByteBuf out = new FriendlyByteBuf();
        m.encoder.accept(message, out);
        M decoded = m.decoder.apply(new FriendlyByteBuf(out.toByteArray()));
        NetworkEvent.Context ctx = new NetworkEvent.Context(direction, sender);
        ctx.enqueueWork(() -> m.consumer.accept(decoded, () -> ctx));
    }

    public class MessageBuilder<M> {

        private final Class<M> type;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(Class<M> type, NetworkDirection direction) {
            this.type = type;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> e) {
            encoder = e;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> d) {
            decoder = d;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> c) {
            consumer = c;
            return this;
        }

        public void add() { messages.put(type, this); }
    }
}
