/*
 * Contract a plugin implements: its id, API version, priority, default enablement and dependency
 * ids drive the manager's screening and ordering. The two register methods add block and entity
 * providers through the nested sub-registries each time the manager applies plugins. The callbacks
 * report registration, enable changes and toggle changes. Of the plugin's own methods, only the
 * two register methods have no default.
 */
package com.quatatra.watcherhud.api.plugin;

import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.provider.IEntityComponentProvider;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public interface WatcherHUDPlugin {

    /**
     * An API version above WatcherHUDApiVersion.CURRENT gets an external plugin rejected; bundled
     * plugins are not checked.
     */
    default int getApiVersion() { return 1; }

    default String getPluginId() { return getClass().getName(); }

    default String getDisplayName() { return getPluginId(); }

    default String getDescription() { return ""; }

    /**
     * Lower values are placed first among plugins whose dependencies are already placed.
     */
    default int getPriority() { return 1000; }

    default boolean isEnabledByDefault() { return true; }

    /**
     * 是否随 WatcherHUD 本模组一起加载。
     * 一般为其他模组的插件开发时为 false 即可
     */
    default boolean isBundled() { return false; }

    /**
     * 提示类别
     */
    default String getCategory() { return "other"; }

    default List<String> getRequiredPlugins() { return List.of(); }

    default List<String> getOptionalPlugins() { return List.of(); }

    default List<PluginToggle> getToggles() { return List.of(); }

    // ═══════════════════════════ Registration ═══════════════════════════

    /** 在其中写具体的数据提供器 */
    void registerBlockProviders(BlockProviderRegistry registry);

    /** 在其中写具体的数据提供器 */
    void registerEntityProviders(EntityProviderRegistry registry);

    // ═══════════════════════════ Callbacks ═══════════════════════════

    /** 开发者可在其中写注册事件 */
    default void onRegistered() { }

    default void onEnabledChanged(boolean enabled) { }

    /** toggle 内开关变更回调 */
    default void onToggleChanged(String toggleId, boolean enabled) { }

    // ═══════════════════════════ Sub-Registries ═══════════════════════════

    interface BlockProviderRegistry {
        void register(ResourceLocation uid, Class<?> target, IBlockComponentProvider provider);
    }

    interface EntityProviderRegistry {
        void register(ResourceLocation uid, Class<?> target, IEntityComponentProvider provider);
    }
}
