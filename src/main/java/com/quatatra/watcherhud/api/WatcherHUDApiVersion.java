/*
 * Holds the API version number, the mod id and the display name; WatcherHUDApi.version and modId
 * return the first two.
 */
package com.quatatra.watcherhud.api;

public final class WatcherHUDApiVersion {
    public static final int CURRENT = 1;
    public static final String MOD_ID = "watcherhud";
    public static final String MOD_NAME = "WatcherHUD";

    private WatcherHUDApiVersion() {}
}
