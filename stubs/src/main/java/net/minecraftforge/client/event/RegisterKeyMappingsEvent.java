// Stand-in for Forge's RegisterKeyMappingsEvent (the host loader; see STAND-IN.md).
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted on the mod buses so mods add their key mappings.
 */
public class RegisterKeyMappingsEvent extends Event {

    private final List<KeyMapping> mappings;

    /**
     * @param mappings the loader's list the mappings are added to
     */
    public RegisterKeyMappingsEvent(List<KeyMapping> mappings) {
        this.mappings = mappings;
    }

    public void register(KeyMapping mapping) {
        mappings.add(mapping);
    }
}
