// Stand-in for Minecraft's status effect (the host game; see STAND-IN.md).
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public class MobEffect {

    private final String id;

    public MobEffect(String id) { this.id = id; }

    /** getDisplayName */
    public Component m_19482_() { return Component.m_237115_("effect.minecraft." + id); }
}
