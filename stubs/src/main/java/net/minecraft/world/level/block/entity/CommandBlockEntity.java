// Stand-in for Minecraft's command block entity (the host game; see STAND-IN.md).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BaseCommandBlock;
import net.minecraft.world.level.block.state.BlockState;

public class CommandBlockEntity extends BlockEntity {

    private final BaseCommandBlock commandBlock = new BaseCommandBlock();

    public CommandBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    /** getCommandBlock */
    public BaseCommandBlock m_59141_() { return commandBlock; }
}
