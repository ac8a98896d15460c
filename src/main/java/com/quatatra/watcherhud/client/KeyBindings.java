/*
 * Defines four client key mappings, all in the CAT category and with fixed default key codes;
 * WatcherHUDClient registers them and ClientEvents reads clicks from these same objects.
 */
package com.quatatra.watcherhud.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

public final class KeyBindings {

    private static final String CAT = "key.categories.watcherhud";

    private KeyBindings() {

    }

    public static final KeyMapping OPEN_CONFIG = new KeyMapping("key.watcherhud.config", InputConstants.Type.KEYSYM, 320, CAT);
    public static final KeyMapping TOGGLE_OVERLAY = new KeyMapping("key.watcherhud.toggle", InputConstants.Type.KEYSYM, 321, CAT);
    public static final KeyMapping TOGGLE_LIQUID = new KeyMapping("key.watcherhud.liquid", InputConstants.Type.KEYSYM, 322, CAT);
    public static final KeyMapping NARRATE = new KeyMapping("key.watcherhud.narrate", InputConstants.Type.KEYSYM, 325, CAT);
}
