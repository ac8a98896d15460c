// Stand-in for Minecraft's entity (the host game; see STAND-IN.md).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A thing in the level with a position, a look direction and a box of its type's size. */
public class Entity {

    private static int nextId = 1;

    private final EntityType<?> type;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    /** yRotO, xRotO: the rotations of the previous tick. */
    public float f_19859_, f_19860_;
    private Component customName;
    private boolean removed;
    private boolean shiftKeyDown;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** getType */
    public EntityType<?> m_6095_() { return type; }

    /** getId */
    public int m_19879_() { return id; }

    /** getUUID */
    public UUID m_20148_() { return uuid; }

    /** level */
    public Level m_9236_() { return level; }

    public void setLevel(Level level) { this.level = level; }

    /** getName: the custom name, else the type's name. */
    public Component m_7755_() { return customName != null ? customName : type.m_20676_(); }

    /** getDisplayName */
    public Component m_5446_() { return m_7755_(); }

    public void setCustomName(Component name) { this.customName = name; }

    /** isRemoved */
    public boolean m_213877_() { return removed; }

    public void remove() { removed = true; }

    /** isAlive */
    public boolean m_6084_() { return !removed; }

    /** getBbHeight */
    public float m_20206_() { return type.height(); }

    /** getYRot, getXRot, setYRot, setXRot */
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float v) { yRot = v; }
    public void m_146926_(float v) { xRot = v; }

    /** isShiftKeyDown */
    public boolean m_6144_() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 position() { return new Vec3(x, y, z); }

    /** blockPosition */
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }

    /** getEyePosition */
    public Vec3 m_146892_() { return new Vec3(x, y + type.height() * 0.85, z); }

    /** getEyePosition at a partial tick */
    public Vec3 m_20299_(float partialTick) { return m_146892_(); }

    /** getViewVector: yaw 0 looks south (+z), 90 west; pitch 90 looks down. */
    public Vec3 m_20252_(float partialTick) {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** Turns the look to a point. */
    public void lookAt(Vec3 target) {
        Vec3 d = target.subtract(m_146892_());
        yRot = (float) Math.toDegrees(Math.atan2(-d.x, d.z));
        xRot = (float) Math.toDegrees(-Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z)));
    }

    /** distanceToSqr */
    public double m_20280_(Entity other) { return position().m_82557_(other.position()); }

    /** Where the segment first enters this entity's box, as a fraction of it, or -1. */
    public double clip(Vec3 from, Vec3 to) {
        double half = type.width() / 2;
        double[] lo = {x - half, y, z - half}, hi = {x + half, y + type.height(), z + half};
        double[] a = {from.x, from.y, from.z}, d = {to.x - from.x, to.y - from.y, to.z - from.z};
        double enter = 0, exit = 1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-9) {
                if (a[i] < lo[i] || a[i] > hi[i]) return -1;
                continue;
            }
            double t1 = (lo[i] - a[i]) / d[i], t2 = (hi[i] - a[i]) / d[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter <= exit ? enter : -1;
    }
}
