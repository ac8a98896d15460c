/*
 * Carries one block's inventory snapshot, plus a hive's bee count and honey level, from server to
 * client. ServerBlockData builds it and encode writes it. The buffer constructor reads it back in
 * the same field order, and handle passes the rebuilt packet to ClientDataCache on the client's
 * work queue.
 */
package com.quatatra.watcherhud.common.network;

import com.quatatra.watcherhud.client.ClientDataCache;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * S2C – Server → Client
 * <p>
 * Payload : position du bloc, liste d'ItemStack, nombre d'abeilles, niveau de miel.
 */
public class BlockDataResponsePacket {

    // ── Données ──────────────────────────────────────────────────────────────

    /** Position du bloc dont les données sont renvoyées. */
    public final BlockPos pos;

    /** Snapshot de l'inventaire. */
    public final List<ItemStack> items;

    /** Nombre d'abeilles.
     * Value => BeehiveBlockEntity.m_58776_()
     */
    public final int beeCount;

    /** Niveau de miel. Value => BlockState.m_61143_(HONEY_LEVEL) */
    public final int honeyLevel;

    // ── Constructeurs ────────────────────────────────────────────────────────

    public BlockDataResponsePacket(BlockPos pos, List<ItemStack> items,
                                   int beeCount, int honeyLevel) {
        // The list is stored as given, with no copy, so the caller must not change it after
        // building the packet.
        this.pos        = pos;
        this.items      = items;
        this.beeCount   = beeCount;
        this.honeyLevel = honeyLevel;
    }

    // ── Decoding ─────────────────────────────────────────────────────────────

    public BlockDataResponsePacket(FriendlyByteBuf buf) {
        // Reads must mirror encode exactly: position, element count, that many stacks, then
        // beeCount and honeyLevel. Swapping any two steps would misalign every later field.
        this.pos = buf.m_130135_();
        int size = buf.m_130242_();
        // The list is pre-sized from the count read off the wire; a count of 0 gives an empty list
        // and the loop never runs.
        this.items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            this.items.add(buf.m_130267_());
        }
        this.beeCount   = buf.m_130242_();
        this.honeyLevel = buf.m_130242_();
    }

    // ── Encoding ─────────────────────────────────────────────────────────────

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        // The element count is written before the stacks so the decoder knows how many to read
        // back.
        buf.m_130130_(items.size());
        for (ItemStack s : items) buf.m_130055_(s);
        buf.m_130130_(beeCount);
        buf.m_130130_(honeyLevel);
    }

    // ── Handler (côté client) ────────────────────────────────────────────────

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers ClientDataCache.put to the client main thread instead of running it
        // on the network thread.
        ctx.get().enqueueWork(() -> ClientDataCache.put(this));
        // Marks the message as consumed so it is not treated as unhandled.
        ctx.get().setPacketHandled(true);
    }
}
