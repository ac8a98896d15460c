// Stand-in for Minecraft's render system (the host game; see STAND-IN.md).
package com.mojang.blaze3d.systems;

/**
 * Render state switches; the plain renderer has none to switch.
 */
public final class RenderSystem {

    private RenderSystem() {}

    /** Runs the drawing as it is (there is no "fancy" mode here). */
    public static void runAsFancy(Runnable drawing) {
        drawing.run();
    }
}
