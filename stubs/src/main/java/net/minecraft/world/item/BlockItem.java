// Stand-in for Minecraft's block item (the host game; see STAND-IN.md).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** The item of a block; named like its block. */
public class BlockItem extends Item {

    private final Block block;

    public BlockItem(Block block) { this.block = block; }

    public Block getBlock() { return block; }

    @Override
    public String getDescriptionId() { return block.m_7705_(); }
}
