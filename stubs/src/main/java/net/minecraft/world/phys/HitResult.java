// Stand-in for Minecraft's ray hit (the host game; see STAND-IN.md).
package net.minecraft.world.phys;

public abstract class HitResult {

    public enum Type { MISS, BLOCK, ENTITY }

    protected final Vec3 location;

    protected HitResult(Vec3 location) { this.location = location; }

    /** getType */
    public abstract Type m_6662_();

    public Vec3 location() { return location; }
}
