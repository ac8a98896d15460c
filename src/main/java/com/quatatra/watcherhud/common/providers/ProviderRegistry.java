package com.quatatra.watcherhud.common.providers;

import com.quatatra.watcherhud.WatcherHUD;
import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.accessor.EntityAccessor;
import com.quatatra.watcherhud.api.plugin.WatcherHUDPlugin;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.provider.IEntityComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;

/**
 * Registre central des fournisseurs de tooltips pour Watcher HUD.
 * <p>
 * Gère deux listes de fournisseurs de blocs et deux listes de fournisseurs d'entités :
 * <ul>
 *   <li><b>Par défaut</b> — enregistrés via
 *       {@link #registerDefaultBlock} / {@link #registerDefaultEntity},
 *       fournis par le module "Watcher HUD".</li>
 *   <li><b>Plugin</b> — enregistrés via
 *       {@link #registerPluginBlock} / {@link #registerPluginEntity},
 *       effacés via {@link #clearPluginProviders()}.</li>
 * </ul>
 * <p>
 * {@link #appendBlockTooltip} et {@link #appendEntityTooltip} parcourent d'abord
 * la liste par défaut, puis la liste de plugin.
 * Les listes sont triées par
 * {@link IBlockComponentProvider#getPriority()} /
 * {@link IEntityComponentProvider#getPriority()}.
 */
public final class ProviderRegistry {

    private ProviderRegistry() {}

    // ── Records internes ──────────────────────────────────────────────────────

    /** Fournisseur de bloc enregistré, avec son identifiant et le type ciblé. */
    private record BlockEntry(
            ResourceLocation id,
            Class<?> type,
            IBlockComponentProvider provider) {}

    /** Fournisseur d'entité enregistré, avec son identifiant et le type ciblé. */
    private record EntityEntry(
            ResourceLocation id,
            Class<?> type,
            IEntityComponentProvider provider) {}

    // ── Comparateurs ──────────────────────────────────────────────────────────

    /** Trie {@link BlockEntry} par priorité croissante (bas = appelé en premier). */
    private static final Comparator<BlockEntry> BLOCK_ORDER =
            Comparator.comparingInt(e -> e.provider.getPriority());

    /** Trie {@link EntityEntry} par priorité croissante (bas = appelé en premier). */
    private static final Comparator<EntityEntry> ENTITY_ORDER =
            Comparator.comparingInt(e -> e.provider.getPriority());

    // ── Stockage ──────────────────────────────────────────────────────────────

    /** Liste des fournisseurs par défaut de type bloc (WatcherHUD). */
    private static final List<BlockEntry>  DEFAULT_BLOCK_PROVIDERS  = new ArrayList<>();

    /** Liste des fournisseurs par défaut de type entité (WatcherHUD). */
    private static final List<EntityEntry> DEFAULT_ENTITY_PROVIDERS = new ArrayList<>();

    /** Liste des fournisseurs de plugin de type bloc. */
    private static final List<BlockEntry>  PLUGIN_BLOCK_PROVIDERS   = new ArrayList<>();

    /** Liste des fournisseurs de plugin de type entité. */
    private static final List<EntityEntry> PLUGIN_ENTITY_PROVIDERS  = new ArrayList<>();

    /** ID des fournisseurs de blocs enregistrés par les plugins. Utilisé pour détecter les doublons. */
    private static final Set<ResourceLocation> BLOCK_IDS  = new HashSet<>();

    /** ID des fournisseurs d'entités enregistrés par les plugins. Utilisé pour détecter les doublons. */
    private static final Set<ResourceLocation> ENTITY_IDS = new HashSet<>();

    private static boolean defaultsRegistered = false;

    // ── Accepteurs pour plugins ───────────────────────────────────────────────

    /** Accepteur de plugin de fournisseur de blocs. */
    public static final WatcherHUDPlugin.BlockProviderRegistry BLOCK_PLUGIN_REGISTRY =
            ProviderRegistry::registerPluginBlock;

    /** Accepteur de plugin de fournisseur d'entités. */
    public static final WatcherHUDPlugin.EntityProviderRegistry ENTITY_PLUGIN_REGISTRY =
            ProviderRegistry::registerPluginEntity;

    // ── Accepteurs ────────────────────────────────────────────────────────────

    /**
     * Enregistre un fournisseur de blocs de plugin.
     * <p>
     * La priorité est lue depuis {@link IBlockComponentProvider#getPriority()}.
     * Ignoré avec un avertissement si un argument est null ou si un élément
     * avec le même {@code id} a déjà été enregistré.
     *
     * @param id       identifiant unique   (p. ex. {@code trainmod:boiler})
     * @param type     sous-type de bloc vanilla ou moddé ciblé
     * @param provider le composant implémentant {@link IBlockComponentProvider}
     */
    public static void registerPluginBlock(ResourceLocation id, Class<?> type,
                                           IBlockComponentProvider provider) {
        // Rejected registrations are logged and dropped, never thrown, so one bad plugin call does
        // not abort the others.
        if (id == null || type == null || provider == null) {
            WatcherHUD.LOGGER.warn("[WatcherHUD] Refused block provider registration with null argument");
            return;
        }
        // Set.add returns false when the id is already present, so the first registration wins.
        // The id is recorded before the list add, which keeps BLOCK_IDS and the list in step.
        if (!BLOCK_IDS.add(id)) {
            WatcherHUD.LOGGER.warn("[WatcherHUD] Duplicate block provider id '{}' — ignoring", id);
            return;
        }
        // Entries are appended unsorted. sortPluginProviders must run after all plugins register
        // for priority order to hold.
        PLUGIN_BLOCK_PROVIDERS.add(new BlockEntry(id, type, provider));
    }

    /**
     * Enregistre un fournisseur d'entités de plugin.
     * <p>
     * La priorité est lue depuis {@link IEntityComponentProvider#getPriority()}.
     * Ignoré avec un avertissement si un argument est null ou si un élément
     * avec le même {@code id} a déjà été enregistré.
     *
     * @param id       identifiant unique   (p. ex. {@code trainmod:boiler})
     * @param type     sous-type d'entité vanilla ou moddée ciblé
     * @param provider le composant implémentant {@link IEntityComponentProvider}
     */
    public static void registerPluginEntity(ResourceLocation id, Class<?> type,
                                            IEntityComponentProvider provider) {
        if (id == null || type == null || provider == null) {
            WatcherHUD.LOGGER.warn("[WatcherHUD] Refused entity provider registration with null argument");
            return;
        }
        // Only plugin ids are tracked here. A plugin id equal to a default one, such as
        // watcherhud:name, is not rejected.
        if (!ENTITY_IDS.add(id)) {
            WatcherHUD.LOGGER.warn("[WatcherHUD] Duplicate entity provider id '{}' — ignoring", id);
            return;
        }
        PLUGIN_ENTITY_PROVIDERS.add(new EntityEntry(id, type, provider));
    }

    // ── Cycle de vie ──────────────────────────────────────────────────────────

    /**
     * Vide tous les fournisseurs enregistrés par les plugins.
     * <p>
     * Les fournisseurs par défaut ({@link #registerDefaults()}) ne sont pas affectés.
     */
    public static void clearPluginProviders() {
        // The id sets are cleared with the lists, so the same plugins can register again
        // afterwards without being seen as duplicates.
        PLUGIN_BLOCK_PROVIDERS.clear();
        PLUGIN_ENTITY_PROVIDERS.clear();
        BLOCK_IDS.clear();
        ENTITY_IDS.clear();
    }

    /** Trie toutes les listes de plugin par priorité. */
     public static void sortPluginProviders() {
        // List.sort is stable: plugin providers with equal priority keep their registration order.
        PLUGIN_BLOCK_PROVIDERS.sort(BLOCK_ORDER);
        PLUGIN_ENTITY_PROVIDERS.sort(ENTITY_ORDER);
     }

    /**
     * Enregistre tous les fournisseurs intégrés WatcherHUD une seule fois.
     */
    public static void registerDefaults() {
        // The defaults are registered and sorted only once, and clearPluginProviders never removes
        // them.
        if (defaultsRegistered) return;
        defaultsRegistered = true;

        DefaultProviders.registerAll();

        // Trier les fournisseurs par défaut de chaque liste
        DEFAULT_BLOCK_PROVIDERS.sort(BLOCK_ORDER);
        DEFAULT_ENTITY_PROVIDERS.sort(ENTITY_ORDER);
    }

    // ── Appelants par défaut ─────────────────────────────────────────────────

    /** Utilisé par (DefaultProviders.registerAll). Enregistrement dans la liste par défaut. */
    public static void registerDefaultBlock(ResourceLocation id, Class<?> type,
                                            IBlockComponentProvider provider) {
        // There is no null or duplicate check, unlike registerPluginBlock. A null type or provider
        // here would fail later, inside appendBlockTooltip.
        DEFAULT_BLOCK_PROVIDERS.add(new BlockEntry(id, type, provider));
    }

    /** Utilisé par (DefaultProviders.registerAll). Enregistrement dans la liste par défaut. */
    public static void registerDefaultEntity(ResourceLocation id, Class<?> type,
                                             IEntityComponentProvider provider) {
        DEFAULT_ENTITY_PROVIDERS.add(new EntityEntry(id, type, provider));
    }

    // ── Appelants (system) ───────────────────────────────────────────────────

    /**
     * Applique l'ensemble des fournisseurs bloc enregistrés qui correspondent au bloc
     * de l'objet accessor.
     * <p>
     * Ordre d'exécution :
     * <ol>
     *   <li>Tous les fournisseurs WatcherHUD par défaut</li>
     *   <li>Tous les fournisseurs de plugin enregistrés à ce moment</li>
     * </ol>
     * Chaque fournisseur n'est appelé que si le bloc est une instance de son type ciblé
     * et si {@code shouldDisplay(accessor)} renvoie vrai.
     *
     * @param accessor données du bloc pour le tick courant
     * @param tooltip  collecteur de tooltip partagé
     */
    public static void appendBlockTooltip(BlockAccessor accessor, ITooltip tooltip) {
        // The target type is tested against the Block taken from the state, not the block entity.
        // An entry whose type is a block entity class never matches.
        Block block = accessor.getState().m_60734_();

        // Defaults always run before plugins whatever their priorities; priority orders entries
        // only within one list. A plugin at -100 still runs after a default at 1000.
        for (int i = 0; i < DEFAULT_BLOCK_PROVIDERS.size(); i++) {
            var e = DEFAULT_BLOCK_PROVIDERS.get(i);
            // The isInstance test comes first, so shouldDisplay only sees accessors whose block
            // matches the entry's type.
            if (e.type.isInstance(block) && e.provider.shouldDisplay(accessor)) {
                e.provider.appendTooltip(accessor, tooltip);
            }
        }
        for (int i = 0; i < PLUGIN_BLOCK_PROVIDERS.size(); i++) {
            var e = PLUGIN_BLOCK_PROVIDERS.get(i);
            if (e.type.isInstance(block) && e.provider.shouldDisplay(accessor)) {
                e.provider.appendTooltip(accessor, tooltip);
            }
        }
    }

    /**
     * Applique l'ensemble des fournisseurs d'entité enregistrés qui correspondent à l'entité
     * de l'objet accessor.
     * Même algorithme que {@link #appendBlockTooltip}.
     *
     * @param accessor données de l'entité pour le tick courant
     * @param tooltip  collecteur de tooltip partagé
     */
    public static void appendEntityTooltip(EntityAccessor accessor, ITooltip tooltip) {
        Entity entity = accessor.getEntity();

        // This uses the same order as for blocks: all defaults by priority, then all plugins by
        // priority, each filtered by entity type before shouldDisplay.
        for (int i = 0; i < DEFAULT_ENTITY_PROVIDERS.size(); i++) {
            var e = DEFAULT_ENTITY_PROVIDERS.get(i);
            if (e.type.isInstance(entity) && e.provider.shouldDisplay(accessor)) {
                e.provider.appendTooltip(accessor, tooltip);
            }
        }
        for (int i = 0; i < PLUGIN_ENTITY_PROVIDERS.size(); i++) {
            var e = PLUGIN_ENTITY_PROVIDERS.get(i);
            if (e.type.isInstance(entity) && e.provider.shouldDisplay(accessor)) {
                e.provider.appendTooltip(accessor, tooltip);
            }
        }
    }
}
