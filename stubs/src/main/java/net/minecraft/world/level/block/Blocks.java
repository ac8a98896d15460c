// Stand-in for Minecraft's block list (the host game; see STAND-IN.md).
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;
import net.minecraft.world.level.material.Fluids;

/** The blocks the host registers, under minecraft ids. */
public final class Blocks {

    private Blocks() {}

    /**
     * Only these fifteen blocks are registered here, far fewer than in Minecraft.
     */
    public static final Block AIR = register("air", new Block(0f, null) {
        @Override
        public boolean isAir() { return true; }
    });
    public static final Block STONE = register("stone", new Block(1.5f, "pickaxe"));
    public static final Block DIRT = register("dirt", new Block(0.5f, "shovel"));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(2f, "axe"));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(5f, "pickaxe").signal(15));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER));
    public static final ChestBlock CHEST = register("chest", new ChestBlock());
    /**
     * This is a plain Block here, while Minecraft gives the ender chest a block class of its own.
     */
    public static final Block ENDER_CHEST = register("ender_chest", new Block(22.5f, "pickaxe").entity(EnderChestBlockEntity::new));
    public static final AbstractFurnaceBlock FURNACE = register("furnace", new AbstractFurnaceBlock());
    public static final BeehiveBlock BEEHIVE = register("beehive", new BeehiveBlock());
    public static final BrewingStandBlock BREWING_STAND = register("brewing_stand", new BrewingStandBlock());
    public static final JukeboxBlock JUKEBOX = register("jukebox", new JukeboxBlock());
    public static final NoteBlock NOTE_BLOCK = register("note_block", new NoteBlock());
    public static final CommandBlock COMMAND_BLOCK = register("command_block", new CommandBlock());
    public static final SpawnerBlock SPAWNER = register("spawner", new SpawnerBlock());

    private static <B extends Block> B register(String id, B block) {
        return BuiltInRegistries.BLOCK.register(new ResourceLocation("minecraft", id), block);
    }
}
