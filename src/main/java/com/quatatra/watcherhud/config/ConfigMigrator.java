package com.quatatra.watcherhud.config;

import com.quatatra.watcherhud.WatcherHUD;

import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Handles migration of the client config between versions.
 * <p>
 * The migration runs once, then bumps the version counter and saves.
 */
public final class ConfigMigrator {

    /**
     * Configs reporting this version or higher are left untouched. Raise it together with adding a
     * migration step below.
     */
    private static final int CURRENT_CONFIG_VERSION = 1;

    private ConfigMigrator() {}

    public static void migrate(ModConfigEvent event) {
        // Only apply to the client config
        String fileName = event.getConfig().getFileName();
        // The same event fires for every config. A null file name, or one without
        // "watcherhud-client", is skipped.
        if (fileName == null || !fileName.contains("watcherhud-client")) return;

        int version;
        // An unreadable version counts as 0, so migration still runs and rewrites it.
        try {
            version = WatcherHUDConfig.CLIENT.configVersion.get();
        } catch (Throwable t) {
            WatcherHUD.LOGGER.warn("[WatcherHUD] Could not read config version, assuming 0", t);
            version = 0;
        }

        if (version >= CURRENT_CONFIG_VERSION) {
            return; // Already current
        }

        WatcherHUD.LOGGER.info("[WatcherHUD] Migrating client config from v{} to v{}",
                version, CURRENT_CONFIG_VERSION);

        // ── No migration steps needed for v1 ────────────────────────────

        // ── Bump and save ───────────────────────────────────────────────

        WatcherHUDConfig.CLIENT.configVersion.set(CURRENT_CONFIG_VERSION);
        // A failed save is only logged. The version was already set above, so a later event in
        // this session treats the config as current.
        try {
            event.getConfig().save();
            WatcherHUD.LOGGER.info("[WatcherHUD] Config migration saved.");
        } catch (Exception e) {
            WatcherHUD.LOGGER.error("[WatcherHUD] Failed to save migrated config", e);
        }
    }
}
