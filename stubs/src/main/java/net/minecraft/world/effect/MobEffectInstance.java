// Stand-in for Minecraft's active status effect (the host game; see STAND-IN.md).
package net.minecraft.world.effect;

public class MobEffectInstance {

    private final MobEffect effect;
    private final int duration;

    public MobEffectInstance(MobEffect effect, int duration) {
        this.effect = effect;
        this.duration = duration;
    }

    /** getEffect */
    public MobEffect m_19544_() { return effect; }

    /** getDuration, in ticks */
    public int m_19557_() { return duration; }
}
