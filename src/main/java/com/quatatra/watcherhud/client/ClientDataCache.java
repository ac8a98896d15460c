/*
 * Keeps block data received from the server on the client for a short time and limits how often
 * the same block is requested. put stores a response under a normalized key, and get returns it
 * while it is at most TTL_MS old. shouldRequest combines that lookup with a 500 ms per-position
 * throttle kept in PENDING. tick sweeps stale entries from both maps and clear empties them; all
 * state is static and both maps are ConcurrentHashMaps.
 */
package com.quatatra.watcherhud.client;

import com.quatatra.watcherhud.common.network.BlockDataResponsePacket;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;

public final class ClientDataCache {

    private ClientDataCache() {}

    /**
     * One stored response; timestamp is taken when the entry is built, so its age counts from the
     * moment put ran.
     */
    public static final class Entry {
        public final List<ItemStack> items;
        public final int beeCount;
        public final int honeyLevel;
        public final long timestamp;

        Entry(List<ItemStack> items, int beeCount, int honeyLevel) {
            // List.copyOf makes an unmodifiable copy and throws NullPointerException on a null
            // list or a null element.
            this.items = List.copyOf(items);
            this.beeCount = beeCount;
            this.honeyLevel = honeyLevel;
            this.timestamp = System.currentTimeMillis();
        }
    }

    /**
     * CACHE is keyed through normalizePos, so both halves of a double chest share one entry, while
     * PENDING is keyed by the position as passed, without normalizing.
     */
    private static final Map<BlockPos, Entry> CACHE = new ConcurrentHashMap<>();
    private static final Map<BlockPos, Long> PENDING = new ConcurrentHashMap<>();
    private static final long TTL_MS = 2000;

    public static void put(BlockDataResponsePacket packet) {
        BlockPos key = normalizePos(packet.pos);
        CACHE.put(key, new Entry(packet.items, packet.beeCount, packet.honeyLevel));
        // Removing the pending mark lets a later miss request again without waiting out the 500 ms
        // throttle.
        PENDING.remove(packet.pos);
    }

    public static Entry get(BlockPos pos) {
        BlockPos key = normalizePos(pos);
        Entry e = CACHE.get(key);
        if (e == null) {
            return null;
        }
        // Expiry is checked lazily here as well as in tick: an entry stamped at 10000 ms is still
        // returned at 12000 ms but is removed and reported as null at 12001 ms.
        if (System.currentTimeMillis() - e.timestamp > TTL_MS) {
            CACHE.remove(key);
            return null;
        }
        return e;
    }

    public static boolean shouldRequest(BlockPos pos) {
        if (get(pos) != null) {
            return false;
        }
        long now = System.currentTimeMillis();
        Long last = PENDING.get(pos);
        // A mark younger than 500 ms suppresses another request; for example, a mark set at 1000
        // ms blocks calls until 1500 ms, when this method returns true and sets a new stamp.
        if (last != null && now - last < 500) {
            return false;
        }
        // The stamp is recorded before the caller acts, so calls within the next 500 ms return
        // false whether or not a request was actually sent.
        PENDING.put(pos.m_7949_(), now);
        return true;
    }

    public static void tick() {
        long now = System.currentTimeMillis();
        // Pending marks are swept on the same 2000 ms limit, which is longer than the 500 ms
        // throttle, so a mark stops blocking requests well before it is removed.
        CACHE.entrySet().removeIf(e -> now - e.getValue().timestamp > TTL_MS);
        PENDING.entrySet().removeIf(e -> now - e.getValue() > TTL_MS);
    }

    public static void clear() {
        CACHE.clear();
        PENDING.clear();
    }

    // Both halves of a double chest share one cache key: the smaller of the two positions.
    private static BlockPos normalizePos(BlockPos pos) {
        Minecraft mc = Minecraft.m_91087_();
        // Without a level, or when m_46749_ is false for pos, the position is used unchanged.
        if (mc.f_91073_ == null || !mc.f_91073_.m_46749_(pos)) {
            return pos;
        }
        BlockState state = mc.f_91073_.m_8055_(pos);
        if (!(state.m_60734_() instanceof ChestBlock)) {
            return pos;
        }
        if (!state.m_61138_(ChestBlock.f_51479_)) {
            return pos;
        }
        ChestType type = state.m_61143_(ChestBlock.f_51479_);
        if (type == ChestType.SINGLE) {
            return pos;
        }
        Direction facing = state.m_61143_(ChestBlock.f_51478_);
        BlockPos other;
        // The partner half is the neighbour in a rotation of the facing direction, m_122427_ for
        // LEFT and m_122428_ for RIGHT; any other type falls back to pos itself.
        switch (type) {
            case LEFT -> other = pos.m_121945_(facing.m_122427_());
            case RIGHT -> other = pos.m_121945_(facing.m_122428_());
            default -> other = pos;
        }
        return pos.compareTo(other) < 0 ? pos : other;
    }
}
