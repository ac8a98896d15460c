// Stand-in for Forge's ModLoadingContext (the host loader; see STAND-IN.md).
package net.minecraftforge.fml;

import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Gives access to the mod the loader is working on (the one being constructed).
 */
public class ModLoadingContext {

    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private ModContainer active;

    private ModLoadingContext() {}

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * Registers a config named {@code <modid>-client.toml}, {@code <modid>-common.toml} or
     * {@code <modid>-server.toml}.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        String name = active.getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
        registerConfig(type, spec, name);
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        ModLoader.addConfig(new ModConfig(type, spec, active.getModId(), fileName));
    }

    /**
     * The mod being worked on, or null outside of loading.
     */
    static ModContainer active() {
        return INSTANCE.active;
    }

    static void setActive(ModContainer container) {
        INSTANCE.active = container;
    }
}
