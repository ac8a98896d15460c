package com.quatatra.watcherhud;

import com.quatatra.watcherhud.api.plugin.WatcherHUDPlugin;
import com.quatatra.watcherhud.api.plugin.WatcherHUDPluginManager;
import com.quatatra.watcherhud.common.network.RequestBlockDataPacket;
import com.quatatra.watcherhud.common.network.WatcherHUDNetwork;
import com.quatatra.watcherhud.common.providers.ProviderRegistry;
import com.quatatra.watcherhud.config.ConfigMigrator;
import com.quatatra.watcherhud.config.WatcherHUDConfig;
import com.quatatra.watcherhud.config.WatcherHUDPluginsConfig;
import com.quatatra.watcherhud.internal.plugins.WatcherHUDNarrationPlugin;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GameShuttingDownEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Forge entry point. The constructor wires mod-bus lifecycle listeners, registers the configs and
 * adds the config, server-stop and shutdown listeners.
 */
@Mod(WatcherHUD.MOD_ID)
public class WatcherHUD {

    public static final String MOD_ID = "watcherhud";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public static ModConfig CLIENT_CONFIG;

    public static ModConfig PLUGINS_CONFIG;

    /**
     * Keeps the queued common-setup work to at most one run per process, even if commonSetup fires
     * again.
     */
    private static boolean initialized = false;

    public WatcherHUD(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::onInterModProcess);

        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, WatcherHUDConfig.CLIENT_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, WatcherHUDConfig.COMMON_SPEC);
        // Both client specs share ModConfig.Type.CLIENT. This one gets its own file name, and the
        // load and reload handlers match on that name to tell the two apart.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, WatcherHUDPluginsConfig.SPEC,
                "watcherhud-plugins.toml");

        modEventBus.addListener(this::onConfigLoad);
        modEventBus.addListener(this::onConfigReload);
        MinecraftForge.EVENT_BUS.addListener(this::onServerStopped);
        MinecraftForge.EVENT_BUS.addListener(this::onGameShuttingDown);
    }

    /**
     * Only CLIENT configs are captured, and the COMMON config is ignored here. A file name
     * containing "watcherhud-plugins" marks the plugins file; any other client file is treated as
     * the main client config.
     */
    private void onConfigLoad(ModConfigEvent.Loading event) {
        ModConfig.Type type = event.getConfig().getType();
        String name = event.getConfig().getFileName();
        if (type == ModConfig.Type.CLIENT) {
            if (name != null && name.contains("watcherhud-plugins")) {
                PLUGINS_CONFIG = event.getConfig();

            } else {
                CLIENT_CONFIG = event.getConfig();
                // Migration runs only on the first load, never on reload.
                ConfigMigrator.migrate(event);
            }
        }
    }

    private void onConfigReload(ModConfigEvent.Reloading event) {
        ModConfig.Type type = event.getConfig().getType();
        String name = event.getConfig().getFileName();

        if (type == ModConfig.Type.CLIENT) {
            if (name != null && name.contains("watcherhud-plugins")) {
                PLUGINS_CONFIG = event.getConfig();

                // Plugin state is re-applied only when the plugins file reloads. A main client
                // config reload just swaps the reference.
                WatcherHUDPluginManager.applyPlugins();
            } else {
                CLIENT_CONFIG = event.getConfig();
            }
        }
    }

    /**
     * Rate limits are dropped on server stop so they do not carry over into the next server
     * started in the same process.
     */
    private void onServerStopped(ServerStoppedEvent event) {
        RequestBlockDataPacket.clearRateLimits();
    }

    /** Every plugin is told it is off before the game closes. */
    private void onGameShuttingDown(GameShuttingDownEvent event) {
        WatcherHUDPluginManager.shutdown();
    }

    /**
     * Only "register_plugin" messages whose payload is a WatcherHUDPlugin are registered, and
     * other payloads are skipped silently. Each message has its own try, so one failing supplier
     * does not stop the rest. Only the exception message is logged. Plugins are collected in the
     * queued work, after the messages are taken, so IMC plugins are applied like the others.
     */
    private void onInterModProcess(InterModProcessEvent event) {
        InterModComms.getMessages(MOD_ID, "register_plugin"::equals)
                .forEach(msg -> {
                    try {
                        Object plugin = msg.messageSupplier().get();
                        if (plugin instanceof WatcherHUDPlugin p) {
                            WatcherHUDPluginManager.registerBundled(p);
                            LOGGER.info("[WatcherHUD] Received plugin '{}' via InterModComms", p.getPluginId());
                        }
                    } catch (Throwable t) {
                        LOGGER.error("[WatcherHUD] Failed to receive IMC plugin: {}", t.getMessage());
                    }
                });
        event.enqueueWork(WatcherHUDPluginManager::collectPlugins);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // The work is queued rather than run inline. Network and default providers are registered
        // before plugins, and the bundled narration plugin is registered before collectPlugins
        // runs in the InterModProcessEvent work.
        event.enqueueWork(() -> {
            if (initialized)
                return;
            initialized = true;
            WatcherHUDNetwork.register();
            ProviderRegistry.registerDefaults();
            WatcherHUDPluginManager.registerBundled(new WatcherHUDNarrationPlugin());
            LOGGER.info("[WatcherHUD] common setup done.");
        });
    }

    /**
     * Each config is saved on its own, so a failure in one is logged and does not stop the other.
     * A config that is still null because it has not loaded yet is skipped.
     */
    public static void saveClientConfig() {
        if (CLIENT_CONFIG != null) {
            try {
                CLIENT_CONFIG.save();
            } catch (Exception e) {
                LOGGER.error("[WatcherHUD] Failed to save client config: {}", e.getMessage(), e);
            }
        }
        if (PLUGINS_CONFIG != null) {
            try {
                PLUGINS_CONFIG.save();
            } catch (Exception e) {
                LOGGER.error("[WatcherHUD] Failed to save plugins config: {}", e.getMessage(), e);
            }
        }
    }

}
