package com.quatatra.watcherhud.common.network;

import com.quatatra.watcherhud.WatcherHUDConstants;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * C2S – Client → Server
 * <p>
 * Payload : position of the block whose server-side data the client wants.
 */
public class RequestBlockDataPacket {

    /** A player's requests closer together than this are dropped. */
    private static final long MIN_INTERVAL_MS = 100;

    /** Time of each player's last accepted request; emptied when the server stops. */
    private static final Map<UUID, Long> LAST_REQUEST = new ConcurrentHashMap<>();

    // ── Data ─────────────────────────────────────────────────────────────────

    public final BlockPos pos;

    // ── Constructors ─────────────────────────────────────────────────────────

    public RequestBlockDataPacket(BlockPos pos) {
        this.pos = pos;
    }

    // ── Decoding ─────────────────────────────────────────────────────────────

    public RequestBlockDataPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    // ── Encoding ─────────────────────────────────────────────────────────────

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    // ── Handler (server side) ────────────────────────────────────────────────

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            long now = System.currentTimeMillis();
            Long last = LAST_REQUEST.get(player.m_20148_());
            if (last != null && now - last < MIN_INTERVAL_MS) return;
            LAST_REQUEST.put(player.m_20148_(), now);

            // The client aims up to INTERACT_REACH at a block's face, so its centre may lie up to
            // one block farther.
            Level level = player.m_9236_();
            double reach = WatcherHUDConstants.INTERACT_REACH + 1;
            if (!level.m_46749_(pos)
                    || player.m_146892_().m_82557_(Vec3.m_82512_(pos)) > reach * reach) return;

            BlockEntity be = level.m_7702_(pos);
            if (be == null) return;
            BlockDataResponsePacket response = ServerBlockData.extract(be, pos, player);
            // An empty container is still answered, so the client shows "Empty" for it.
            if (response == null && (be instanceof Container || be instanceof EnderChestBlockEntity)) {
                response = new BlockDataResponsePacket(pos, List.of(), 0, 0);
            }
            if (response != null) {
                WatcherHUDNetwork.CHANNEL.reply(response, ctx.get());
            }
        });
        ctx.get().setPacketHandled(true);
    }

    public static void clearRateLimits() {
        LAST_REQUEST.clear();
    }
}
