/*
 * Bundles the level, position, block state, optional block entity and player for one block into an
 * immutable value with plain getters.
 */
package com.quatatra.watcherhud.api.accessor;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockAccessor {

    private final Level level;
    private final BlockPos pos;

    private final BlockState state;

    /**
     * May be null when the block has none; isBlockEntity tests exactly that.
     */
    private final BlockEntity blockEntity;

    private final Player player;

    /**
     * Stores every argument as given, with no null checks.
     */
    public BlockAccessor(Level level, BlockPos pos, BlockState state,
            BlockEntity blockEntity, Player player) {
        this.level = level;
        this.pos = pos;
        this.state = state;
        this.blockEntity = blockEntity;
        this.player = player;
    }

    public Level getLevel() { return level; }
    public BlockPos getPos() { return pos; }
    public BlockState getState() { return state; }
    public BlockEntity getBlockEntity() { return blockEntity; }
    public Player getPlayer() { return player; }

    public boolean isBlockEntity() { return blockEntity != null; }
}
