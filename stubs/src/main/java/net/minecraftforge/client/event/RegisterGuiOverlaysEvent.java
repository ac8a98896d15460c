// Stand-in for Forge's RegisterGuiOverlaysEvent (the host loader; see STAND-IN.md).
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted on the mod buses so mods add their HUD overlays; later overlays draw on top.
 */
public class RegisterGuiOverlaysEvent extends Event {

    private final List<IGuiOverlay> overlays;

    /**
     * @param overlays the loader's list the overlays are added to, in drawing order
     */
    public RegisterGuiOverlaysEvent(List<IGuiOverlay> overlays) {
        this.overlays = overlays;
    }

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        overlays.add(overlay);
    }
}
