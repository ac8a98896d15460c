// Stand-in for Forge's ModContainer (the host loader; see STAND-IN.md).
package net.minecraftforge.fml;

import net.minecraftforge.eventbus.api.IEventBus;

/**
 * One loaded mod: its mods.toml entry and its mod event bus.
 */
public class ModContainer {

    /**
     * A mod's entry in mods.toml.
     */
    public static class ModInfo {

        private final String modId;
        private final String version;
        private final String displayName;

        ModInfo(String modId, String version, String displayName) {
            this.modId = modId;
            this.version = version;
            this.displayName = displayName;
        }

        public String getModId() { return modId; }
        public String getVersion() { return version; }
        public String getDisplayName() { return displayName; }
    }

    private final ModInfo modInfo;
    private final IEventBus eventBus;

    ModContainer(ModInfo modInfo, IEventBus eventBus) {
        this.modInfo = modInfo;
        this.eventBus = eventBus;
    }

    public String getModId() { return modInfo.getModId(); }
    public ModInfo getModInfo() { return modInfo; }
    public IEventBus getEventBus() { return eventBus; }
}
