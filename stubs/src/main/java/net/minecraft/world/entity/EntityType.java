// Stand-in for Minecraft's entity types (the host game; see STAND-IN.md).
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

/** A kind of entity: how to make one, its size and its registry id. */
public final class EntityType<T extends Entity> {

    public static final EntityType<Cow> COW = register("cow", Cow::new, 0.9f, 1.4f);
    public static final EntityType<Chicken> CHICKEN = register("chicken", Chicken::new, 0.4f, 0.7f);
    public static final EntityType<Wolf> WOLF = register("wolf", Wolf::new, 0.6f, 0.85f);
    /**
     * Horse width is 1.4 here; Minecraft's horse is 1.3964844 wide.
     */
    public static final EntityType<Horse> HORSE = register("horse", Horse::new, 1.4f, 1.6f);
    public static final EntityType<Llama> LLAMA = register("llama", Llama::new, 0.9f, 1.87f);
    public static final EntityType<Villager> VILLAGER = register("villager", Villager::new, 0.6f, 1.95f);
    public static final EntityType<LivingEntity> ZOMBIE = register("zombie", LivingEntity::new, 0.6f, 1.95f);
    /**
     * Item frames are 0.75 square here, unlike Minecraft's 0.5 by 0.5.
     */
    public static final EntityType<ItemFrame> ITEM_FRAME = register("item_frame", ItemFrame::new, 0.75f, 0.75f);
    public static final EntityType<ArmorStand> ARMOR_STAND = register("armor_stand", ArmorStand::new, 0.5f, 1.975f);
    /**
     * Zombies and players are made as plain LivingEntity objects, not Minecraft's Zombie and
     * Player classes.
     */
    public static final EntityType<LivingEntity> PLAYER = register("player", LivingEntity::new, 0.6f, 1.8f);

    private final BiFunction<EntityType<T>, Level, T> factory;
    private final float width, height;

    private EntityType(BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String id, BiFunction<EntityType<T>, Level, T> factory,
            float width, float height) {
        return BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation("minecraft", id),
                new EntityType<>(factory, width, height));
    }

    public T create(Level level) { return factory.apply(this, level); }

    public float width() { return width; }
    public float height() { return height; }

    /** getDescription: entity.namespace.path */
    public Component m_20676_() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return Component.m_237115_("entity." + id.getNamespace() + "." + id.getPath());
    }
}
