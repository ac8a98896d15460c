/*
 * Registers every built-in block and entity provider into ProviderRegistry's default lists, each
 * under the watcherhud namespace. It is reached through ProviderRegistry.registerDefaults, which
 * runs it once and then sorts both lists by each provider's priority. That sort is stable, so the
 * order of calls here only decides who runs first among providers with equal priority. A provider
 * is consulted only when the looked-at block or entity is an instance of the class given with it.
 * A general class therefore reaches more targets, and a subclass reaches fewer.
 */
package com.quatatra.watcherhud.common.providers;

import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.provider.IEntityComponentProvider;
import com.quatatra.watcherhud.common.providers.block.BeehiveProvider;
import com.quatatra.watcherhud.common.providers.block.BlockCoordsProvider;
import com.quatatra.watcherhud.common.providers.block.BlockIconProvider;
import com.quatatra.watcherhud.common.providers.block.BlockNameProvider;
import com.quatatra.watcherhud.common.providers.block.BreakProgressProvider;
import com.quatatra.watcherhud.common.providers.block.BrewingStandProvider;
import com.quatatra.watcherhud.common.providers.block.CommandBlockProvider;
import com.quatatra.watcherhud.common.providers.block.ContainerProvider;
import com.quatatra.watcherhud.common.providers.block.FluidProvider;
import com.quatatra.watcherhud.common.providers.block.FurnaceProvider;
import com.quatatra.watcherhud.common.providers.block.JukeboxProvider;
import com.quatatra.watcherhud.common.providers.block.NoteBlockProvider;
import com.quatatra.watcherhud.common.providers.block.RedstoneProvider;
import com.quatatra.watcherhud.common.providers.block.SpawnerProvider;
import com.quatatra.watcherhud.common.providers.block.ToolProvider;
import com.quatatra.watcherhud.common.providers.entity.ArmorStandProvider;
import com.quatatra.watcherhud.common.providers.entity.ChickenProvider;
import com.quatatra.watcherhud.common.providers.entity.EntityBreedingProvider;
import com.quatatra.watcherhud.common.providers.entity.EntityEffectsProvider;
import com.quatatra.watcherhud.common.providers.entity.EntityHealthProvider;
import com.quatatra.watcherhud.common.providers.entity.EntityIconProvider;
import com.quatatra.watcherhud.common.providers.entity.EntityNameProvider;
import com.quatatra.watcherhud.common.providers.entity.HorseProvider;
import com.quatatra.watcherhud.common.providers.entity.ItemFrameProvider;
import com.quatatra.watcherhud.common.providers.entity.LlamaProvider;
import com.quatatra.watcherhud.common.providers.entity.PetProvider;
import com.quatatra.watcherhud.common.providers.entity.VillagerProvider;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BrewingStandBlock;
import net.minecraft.world.level.block.CommandBlock;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.SpawnerBlock;

/**
 * Enregistre tous les fournisseurs fournis par WatcherHUD.
 * <p>
 * Appelé via {@link ProviderRegistry#registerDefaults()}.
 */
public final class DefaultProviders {

    private DefaultProviders() {}

    /**
     * Enregistre les fournisseurs de blocs puis d'entités de WatcherHUD
     * dans les listes par défaut de {@link ProviderRegistry}.
     */
    public static void registerAll() {
        // The block and entity lists are independent, so running blocks first has no effect on the
        // entity side.
        registerBlocks();
        registerEntities();
    }

    // ── Blocs ─────────────────────────────────────────────────────────────────

    private static void registerBlocks() {
        // Catch-all — tous les blocs.

        reg("icon",    Block.class, new BlockIconProvider());
        // Registering with Block.class means the provider is tried for every block, and its own
        // shouldDisplay decides whether it adds anything.
        reg("name",    Block.class, new BlockNameProvider());
        reg("fluid",   Block.class, new FluidProvider());
        reg("coords",  Block.class, new BlockCoordsProvider());

        reg("redstone",   Block.class,               new RedstoneProvider());
        reg("tool",       Block.class,               new ToolProvider());
        reg("break",      Block.class,               new BreakProgressProvider());

        // Blocs spécifiques

        reg("furnace",   AbstractFurnaceBlock.class, new FurnaceProvider());
        // The container provider is keyed on Block.class rather than a container block type, so it
        // is checked for every block and must filter by itself.
        reg("container", Block.class,                new ContainerProvider());
        // Only blocks that are BeehiveBlock instances, or subclasses of it, reach this provider.
        reg("beehive",   BeehiveBlock.class,         new BeehiveProvider());
        reg("brewing",   BrewingStandBlock.class,    new BrewingStandProvider());
        reg("jukebox",   JukeboxBlock.class,         new JukeboxProvider());
        reg("noteblock", NoteBlock.class,            new NoteBlockProvider());
        reg("command",   CommandBlock.class,         new CommandBlockProvider());
        // Each specific provider runs in addition to the catch-all ones above, so a furnace also
        // gets icon, name, coords and the others.
        reg("spawner",   SpawnerBlock.class,         new SpawnerProvider());
    }

    // ── Entités ───────────────────────────────────────────────────────────────

    private static void registerEntities() {
        // Catch-all — toutes les entités.

        regE("icon", Entity.class, new EntityIconProvider());
        // The ids "icon" and "name" repeat those used for blocks without conflict, because block
        // and entity entries live in separate lists.
        regE("name", Entity.class, new EntityNameProvider());

        // Registered with LivingEntity, these providers skip non-living entities such as item
        // frames and armor stands.
        regE("health",  LivingEntity.class, new EntityHealthProvider());
        regE("effects", LivingEntity.class, new EntityEffectsProvider());
        // Chickens, villagers and other ageable mobs match this AgeableMob entry, so they get
        // breeding info alongside their specific provider.
        regE("breeding", AgeableMob.class,  new EntityBreedingProvider());

        // Types d'entités spécifiques

        regE("horse",        AbstractHorse.class, new HorseProvider());
        // A llama is also an AbstractHorse, so it matches both the horse entry and this one and
        // gets output from each.
        regE("llama",        Llama.class,          new LlamaProvider());
        regE("villager",     Villager.class,       new VillagerProvider());
        regE("pet",          TamableAnimal.class,  new PetProvider());
        regE("item_frame",   ItemFrame.class,      new ItemFrameProvider());
        regE("armor_stand",  ArmorStand.class,     new ArmorStandProvider());
        regE("chicken",      Chicken.class, new ChickenProvider());
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private static void reg(String id, Class<?> type, IBlockComponentProvider provider) {
        // Turns a short id into a full identifier, so "furnace" becomes watcherhud:furnace.
        // Default entries skip the duplicate and null checks that plugin registration performs.
        ProviderRegistry.registerDefaultBlock(ResourceLocation.fromNamespaceAndPath("watcherhud", id), type, provider);
    }

    private static void regE(String id, Class<?> type, IEntityComponentProvider provider) {
        // Same naming scheme as reg, but for the entity list. Plugin id checks use their own sets,
        // so a plugin reusing watcherhud:icon is not rejected.
        ProviderRegistry.registerDefaultEntity(ResourceLocation.fromNamespaceAndPath("watcherhud", id), type, provider);
    }
}
