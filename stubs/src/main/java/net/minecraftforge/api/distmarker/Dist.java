// Stand-in for Forge's Dist (the host loader; see STAND-IN.md).
package net.minecraftforge.api.distmarker;

/**
 * The side a game runs as.
 */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
