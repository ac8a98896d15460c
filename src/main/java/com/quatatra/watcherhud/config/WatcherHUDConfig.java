/*
 * Builds two Forge config specs in one static initializer: a client spec holding a schema version
 * plus overlay and content settings, and a common spec holding a single container item limit. Each
 * configure call runs the holder's constructor against a fresh builder and returns the filled
 * holder with its finished spec, so the holder's value handles belong to that spec. The push and
 * pop pairs in the constructors group keys into sections, and each push needs its pop so later
 * keys don't nest under the wrong section.
 */
package com.quatatra.watcherhud.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;

import org.apache.commons.lang3.tuple.Pair;

public final class WatcherHUDConfig {

    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final Client CLIENT;

    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        // configure calls Client's constructor with this builder and then builds the spec, so the
        // left side is the holder whose fields read and write values in CLIENT_SPEC.
        Pair<Client, ForgeConfigSpec> clientPair =
                new ForgeConfigSpec.Builder().configure(Client::new);
        CLIENT_SPEC = clientPair.getRight();
        CLIENT = clientPair.getLeft();

        // A separate Builder keeps the common keys out of the client spec.
        Pair<Common, ForgeConfigSpec> commonPair =
                new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON_SPEC = commonPair.getRight();
        COMMON = commonPair.getLeft();
    }

    private WatcherHUDConfig() {}

    // ── CLIENT CONFIG ────────────────────────────────────────────────

    public static final class Client {

        // ── Schema version ──────────────────────────────────────────
        public final IntValue configVersion;

        // ── Overlay ─────────────────────────────────────────────────
        public final BooleanValue overlayEnabled;
        public final IntValue overlayOffsetX;
        public final IntValue overlayOffsetY;
        public final IntValue overlayScalePercent;
        public final BooleanValue pluginNotifications;

        // ── Content ─────────────────────────────────────────────────
        public final BooleanValue showCoordinates;
        public final BooleanValue showLiquid;
        public final BooleanValue showModName;
        public final BooleanValue showRedstone;
        public final BooleanValue showIcon;
        public final BooleanValue showTool;
        public final BooleanValue showBreakProgress;
        public final BooleanValue showContainers;

        Client(ForgeConfigSpec.Builder b) {
            b.push("meta");
            // Defaults to 0, below ConfigMigrator's current version of 1, so a newly written file
            // reads as version 0, is bumped to 1 and saved once; after that the migrator returns
            // early.
            configVersion = b.defineInRange("configVersion", 0, 0, Integer.MAX_VALUE);
            b.pop();

            b.push("overlay");
            overlayEnabled = b.define("enabled", true);
            // offsetX may go negative, from -240 to 240, while offsetY's range of 0 to 280 allows
            // no negative values.
            overlayOffsetX = b.defineInRange("offsetX", 0, -240, 240);
            overlayOffsetY = b.defineInRange("offsetY", 0, 0, 280);
            // Default 100 sits inside the allowed range of 50 to 200.
            overlayScalePercent = b.defineInRange("scalePercent", 100, 50, 200);
            pluginNotifications = b.define("pluginNotifications", true);
            b.pop();

            b.push("content");
            showCoordinates = b.define("showCoordinates", true);
            showLiquid = b.define("showLiquid", true);
            showModName = b.define("showModName", true);
            showRedstone = b.define("showRedstone", true);
            showIcon = b.define("showIcon", true);
            showTool = b.define("showTool", true);
            showBreakProgress = b.define("showBreakProgress", true);
            showContainers = b.define("showContainers", true);
            b.pop();
        }
    }

    // ── COMMON CONFIG ────────────────────────────────────────────

    public static final class Common {

        public final IntValue containerItemLimit;

        Common(ForgeConfigSpec.Builder b) {
            b.push("server");
            // Defined under a section named server even though it belongs to the common spec;
            // default 27, allowed range 1 to 128.
            containerItemLimit = b.defineInRange("containerItemLimit", 27, 1, 128);
            b.pop();
        }
    }
}
