// Stand-in for Minecraft's block entity (the host game; see STAND-IN.md).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {

    private final BlockPos pos;
    private BlockState state;
    private Level level;

    public BlockEntity(BlockPos pos, BlockState state) {
        this.pos = pos;
        this.state = state;
    }

    /** getBlockState */
    public BlockState m_58900_() { return state; }

    /** getLevel */
    public Level m_58904_() { return level; }

    /** getBlockPos */
    public BlockPos m_58899_() { return pos; }

    /** Set by the level when the block is placed or its state changes. */
    public void place(Level level, BlockState state) {
        this.level = level;
        this.state = state;
    }
}
