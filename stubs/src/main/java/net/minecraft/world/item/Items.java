// Stand-in for Minecraft's item list (the host game; see STAND-IN.md).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;

/** The items the host registers: one for each block that has one, then the plain items. */
public final class Items {

    private Items() {}

    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    /** AIR */
    public static final Item f_41852_ = register("air", new Item());

    static {
        // Blocks registers every block as it loads.
        Blocks.AIR.isAir();
        // Every registered block except air and liquids gets a BlockItem under its own block id
        // here, while Minecraft lists each block item one by one.
        for (Block block : BuiltInRegistries.BLOCK) {
            if (block.isAir() || block instanceof LiquidBlock) continue;
            BY_BLOCK.put(block, register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block)));
        }
    }

    public static final Item DIAMOND = register("diamond", new Item());
    public static final Item COAL = register("coal", new Item());
    public static final Item RAW_IRON = register("raw_iron", new Item());
    public static final Item IRON_INGOT = register("iron_ingot", new Item());
    public static final Item BLAZE_POWDER = register("blaze_powder", new Item());
    public static final Item POTION = register("potion", new Item());
    public static final Item MUSIC_DISC_CAT = register("music_disc_cat", new Item());
    public static final Item WATER_BUCKET = register("water_bucket", new Item());
    public static final Item IRON_HELMET = register("iron_helmet", new Item());
    public static final Item IRON_BOOTS = register("iron_boots", new Item());
    public static final Item WOODEN_SHOVEL = register("wooden_shovel", new TieredItem("shovel"));
    public static final Item WOODEN_PICKAXE = register("wooden_pickaxe", new TieredItem("pickaxe"));
    public static final Item WOODEN_AXE = register("wooden_axe", new TieredItem("axe"));

    /** The item of a block, or air. */
    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, f_41852_); }

    private static <I extends Item> I register(String id, I item) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", id), item);
    }
}
