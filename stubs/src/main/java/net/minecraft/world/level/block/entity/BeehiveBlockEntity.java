// Stand-in for Minecraft's beehive block entity (the host game; see STAND-IN.md).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BeehiveBlockEntity extends BlockEntity {

    private int bees;

    public BeehiveBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    /** getOccupantCount */
    public int m_58776_() { return bees; }

    public void addOccupant() { bees++; }
}
