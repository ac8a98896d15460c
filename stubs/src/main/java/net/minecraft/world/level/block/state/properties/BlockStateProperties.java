// Stand-in for Minecraft's shared block state properties (the host game; see STAND-IN.md).
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {

    private BlockStateProperties() {}

    /** LEVEL_HONEY */
    public static final IntegerProperty f_61421_ = new IntegerProperty("honey_level", 0, 5);
    /** NOTE */
    public static final IntegerProperty f_61424_ = new IntegerProperty("note", 0, 24);
    public static final DirectionProperty HORIZONTAL_FACING = new DirectionProperty("facing");
    public static final EnumProperty<ChestType> CHEST_TYPE = new EnumProperty<>("type");
}
