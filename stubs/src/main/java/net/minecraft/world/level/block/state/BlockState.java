// Stand-in for Minecraft's block state (the host game; see STAND-IN.md).
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/** A block with property values; setValue gives a new state. */
public final class BlockState {

    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    /** getBlock */
    public Block m_60734_() { return block; }

    /** isAir */
    public boolean m_60795_() { return block.isAir(); }

    /** getDestroySpeed: the block's hardness. */
    public float m_60800_(Level level, BlockPos pos) { return block.hardness(); }

    /** getFluidState */
    public FluidState m_60819_() { return block.fluidState(); }

    /**
     * getAnalogOutputSignal: for a container, 0 when empty, rising with how full it is up to 15.
     */
    public int m_60674_(Level level, BlockPos pos) {
        if (!(level.m_7702_(pos) instanceof Container c)) return 0;
        float fill = 0;
        boolean any = false;
        for (int i = 0; i < c.m_6643_(); i++) {
            var stack = c.m_8020_(i);
            if (!stack.m_41619_()) {
                fill += stack.m_41613_() / 64f;
                any = true;
            }
        }
        return any ? 1 + (int) (fill / c.m_6643_() * 14) : 0;
    }

    /** hasProperty */
    public boolean m_61138_(Property<?> p) { return values.containsKey(p); }

    /** getValue */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("No property " + p.getName() + " on " + block);
        return (T) values.get(p);
    }

    /** setValue */
    public <T extends Comparable<T>> BlockState m_61124_(Property<T> p, T value) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("No property " + p.getName() + " on " + block);
        Map<Property<?>, Comparable<?>> copy = new HashMap<>(values);
        copy.put(p, value);
        return new BlockState(block, copy);
    }

    /** A new block entity for this state, or null. */
    public BlockEntity newBlockEntity(BlockPos pos) { return block.newBlockEntity(pos, this); }

    @Override
    public String toString() { return block + "" + values; }
}
