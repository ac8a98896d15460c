// Stand-in for Minecraft's jukebox block entity (the host game; see STAND-IN.md).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class JukeboxBlockEntity extends BlockEntity {

    private ItemStack record = ItemStack.f_41583_;

    public JukeboxBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    /** getFirstItem: the disc inside. */
    public ItemStack m_272036_() { return record; }

    public void setRecord(ItemStack disc) { this.record = disc; }
}
