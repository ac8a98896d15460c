// Stand-in for Minecraft's block (the host game; see STAND-IN.md).
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/**
 * A block type: its hardness, the kind of tool it needs (or null), the redstone signal it emits,
 * its properties with their defaults and the block entity it holds.
 */
public class Block implements ItemLike {

    private final float hardness;
    private final String tool;
    private int signal;
    private BiFunction<BlockPos, BlockState, BlockEntity> entityFactory;
    private final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();
    private BlockState defaultState;

    public Block(float hardness, String tool) {
        this.hardness = hardness;
        this.tool = tool;
    }

    /**
     * This stub keeps one fixed signal level for the whole block, while Minecraft asks each state
     * for its signal on each side.
     */
    public Block signal(int level) {
        this.signal = level;
        return this;
    }

    public Block entity(BiFunction<BlockPos, BlockState, BlockEntity> factory) {
        this.entityFactory = factory;
        return this;
    }

    protected <T extends Comparable<T>> void property(Property<T> p, T value) {
        defaults.put(p, value);
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        if (defaultState == null) defaultState = new BlockState(this, new LinkedHashMap<>(defaults));
        return defaultState;
    }

    /** getDescriptionId: block.namespace.path */
    public String m_7705_() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        return "block." + id.getNamespace() + "." + id.getPath();
    }

    /** getName */
    public MutableComponent m_49954_() { return Component.m_237115_(m_7705_()); }

    /** asItem: the block's item, or air when it has none. */
    @Override
    public Item m_5456_() { return Items.byBlock(this); }

    public boolean isAir() { return false; }
    public float hardness() { return hardness; }
    public String requiredTool() { return tool; }
    public int signal() { return signal; }
    public FluidState fluidState() { return FluidState.EMPTY; }

    /**
     * Every block has this here and returns null without a factory; in Minecraft only blocks that
     * implement EntityBlock offer it.
     */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return entityFactory == null ? null : entityFactory.apply(pos, state);
    }

    @Override
    public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
