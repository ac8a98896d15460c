// Stand-in for Minecraft's chest block (the host game; see STAND-IN.md).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class ChestBlock extends Block {

    /** FACING */
    public static final DirectionProperty f_51478_ = BlockStateProperties.HORIZONTAL_FACING;
    /** TYPE */
    public static final EnumProperty<ChestType> f_51479_ = BlockStateProperties.CHEST_TYPE;

    public ChestBlock() {
        super(2.5f, "axe");
        property(f_51478_, Direction.NORTH);
        property(f_51479_, ChestType.SINGLE);
        entity(ChestBlockEntity::new);
    }

    /** The half beside a LEFT or RIGHT chest: clockwise of its facing for LEFT, else counter-clockwise. */
    public static BlockPos otherHalf(BlockPos pos, BlockState state) {
        Direction facing = state.m_61143_(f_51478_);
        return pos.m_121945_(state.m_61143_(f_51479_) == ChestType.LEFT ? facing.m_122427_() : facing.m_122428_());
    }

    /** getContainer: a single chest's own inventory, or both halves of a double chest, right half first. */
    public static Container m_51511_(ChestBlock block, BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        if (!(level.m_7702_(pos) instanceof ChestBlockEntity self)) return null;
        ChestType type = state.m_61143_(f_51479_);
        if (type == ChestType.SINGLE) return self;
        BlockPos otherPos = otherHalf(pos, state);
        BlockState other = level.m_8055_(otherPos);
        if (other.m_60734_() != block || other.m_61143_(f_51479_) == type
                || !(level.m_7702_(otherPos) instanceof ChestBlockEntity half)) return self;
        return type == ChestType.RIGHT ? new CompoundContainer(self, half) : new CompoundContainer(half, self);
    }
}
