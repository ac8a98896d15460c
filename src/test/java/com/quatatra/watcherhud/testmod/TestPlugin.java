package com.quatatra.watcherhud.testmod;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.plugin.WatcherHUDPlugin;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * A plugin with an id, a display name and a priority that registers nothing; the test mod
 * overrides what each case needs.
 */
class TestPlugin implements WatcherHUDPlugin {

    private final String id;
    private final String name;
    private final int priority;

    TestPlugin(String id, String name, int priority) {
        this.id = id;
        this.name = name;
        this.priority = priority;
    }

    @Override public String getPluginId() { return id; }

    @Override public String getDisplayName() { return name; }

    @Override public int getPriority() { return priority; }

    @Override public void registerBlockProviders(BlockProviderRegistry registry) { }

    @Override public void registerEntityProviders(EntityProviderRegistry registry) { }

    @Override public void onEnabledChanged(boolean enabled) { WatcherHUDTestMod.ENABLED_STATES.put(id, enabled); }

    /** A provider id in the test mod's namespace. */
    static ResourceLocation uid(String path) {
        return ResourceLocation.fromNamespaceAndPath(WatcherHUDTestMod.MOD_ID, path);
    }

    /** A provider that adds one literal line, if shown. */
    static IBlockComponentProvider line(String text, int priority, boolean shown) {
        return new IBlockComponentProvider() {
            @Override public int getPriority() { return priority; }

            @Override public boolean shouldDisplay(BlockAccessor accessor) { return shown; }

            @Override public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
                tooltip.add(Component.m_237113_(text));
            }
        };
    }
}
