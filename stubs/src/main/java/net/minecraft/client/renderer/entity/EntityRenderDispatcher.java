// Stand-in for Minecraft's entity renderer dispatcher (the host game; see STAND-IN.md).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

/**
 * Draws entities; in the plain renderer an entity is drawn as nothing.
 */
public class EntityRenderDispatcher {

    private boolean renderShadow = true;

    /** Sets whether entity shadows are drawn. */
    public void m_114468_(boolean renderShadow) {
        this.renderShadow = renderShadow;
    }

    /** Draws an entity: nothing, in the plain renderer. */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yRot,
                                             float partialTicks, PoseStack pose,
                                             MultiBufferSource buffers, int light) {
    }
}
