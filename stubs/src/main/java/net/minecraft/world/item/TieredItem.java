// Stand-in for Minecraft's tiered tool item (the host game; see STAND-IN.md).
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

/** A tool of one kind ("pickaxe", "axe", "shovel"); right for blocks that need that kind. */
public class TieredItem extends Item {

    private final String kind;

    public TieredItem(String kind) { this.kind = kind; }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return kind.equals(state.m_60734_().requiredTool());
    }
}
