/*
 * Builds the response packet for a requested block on the server, or returns null when there is
 * nothing to send. An ender chest answers with the requesting player's own storage and returns
 * early. Any other block has its container slots read, then its bee count and honey level if it is
 * a hive. resolveContainer prefers the chest-specific container over the block entity itself.
 */
package com.quatatra.watcherhud.common.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Extracts block data exclusively available server-side.
 */
public final class ServerBlockData {

    private ServerBlockData() {}

    public static BlockDataResponsePacket extract(BlockEntity be, BlockPos pos, ServerPlayer player) {
        List<ItemStack> items = new ArrayList<>();
        int beeCount = 0;
        int honeyLevel = 0;

        // 1. ENDER CHEST (inventaire du joueur demandeur)
        if (be instanceof EnderChestBlockEntity) {
            Container ender = player.m_36327_();
            int size = ender.m_6643_();
            for (int i = 0; i < size; i++) {
                ItemStack s = ender.m_8020_(i);
                // Only slots where m_41619_ is false are kept, and the value passed to m_255036_
                // is capped at 64, so a reading of 100 sends 64 while 12 sends 12.
                if (!s.m_41619_()) items.add(s.m_255036_(Math.min(s.m_41613_(), 64)));
            }
            // An empty ender chest sends nothing, and the caller receives null.
            if (items.isEmpty()) return null;
            return new BlockDataResponsePacket(pos, items, 0, 0);
        }

        // 2. INVENTAIRE GÉNÉRIQUE
        Container container = resolveContainer(be);
        if (container != null) {
            // At most 54 slots are read: a 27-slot chest reads all 27, while a 60-slot container
            // reads only slots 0 to 53.
            int size = Math.min(container.m_6643_(), 54);
            for (int i = 0; i < size; i++) {
                ItemStack s = container.m_8020_(i);
                if (!s.m_41619_()) items.add(s.m_255036_(Math.min(s.m_41613_(), 64)));
            }
        }

        // 3. RUCHE
        if (be instanceof BeehiveBlockEntity hive) {
            beeCount = hive.m_58776_();

            BlockState state = be.m_58900_();
            // Honey is read only when the state has the property, so a hive state without it
            // leaves honeyLevel at 0.
            if (state.m_61138_(BlockStateProperties.f_61421_)) {
                honeyLevel = state.m_61143_(BlockStateProperties.f_61421_);
            }
        }

        // A hive with no bees and no items yields null even when honeyLevel is above 0, so callers
        // must handle null.
        if (items.isEmpty() && beeCount == 0) return null;
        return new BlockDataResponsePacket(pos, items, beeCount, honeyLevel);
    }

    private static Container resolveContainer(BlockEntity be) {
        // Coffre : inventaire combiné (double coffre) si disponible
        if (be.m_58900_().m_60734_() instanceof ChestBlock chestBlock) {
            Level level = be.m_58904_();
            if (level != null) {
                Container c = ChestBlock.m_51511_(chestBlock, be.m_58900_(), level, be.m_58899_(), true);
                // A null result falls through to the plain Container check below.
                if (c != null) return c;
            }
        }
        // Non-chest containers are used as-is; anything else has no inventory and gives null.
        if (be instanceof Container container) return container;
        return null;
    }
}
