/*
 * Draws the HUD tooltip for whatever the player is looking at, rebuilding its contents only when
 * the target changes or a refresh interval passes. Each frame, render picks a living entity under
 * the crosshair within reach, or otherwise ray-traces for a block, and compares it with the last
 * target, sneak state and plugin version stored in this instance. On a change or timeout it clears
 * the shared OverlayTooltip and asks ProviderRegistry to refill it. Otherwise it redraws the
 * existing panel through OverlayDrawer.
 */
package com.quatatra.watcherhud.client.overlay;

import com.quatatra.watcherhud.WatcherHUD;
import com.quatatra.watcherhud.WatcherHUDConstants;
import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.accessor.EntityAccessor;
import com.quatatra.watcherhud.api.plugin.WatcherHUDPluginManager;
import com.quatatra.watcherhud.client.ClientDataCache;
import com.quatatra.watcherhud.common.network.RequestBlockDataPacket;
import com.quatatra.watcherhud.common.network.WatcherHUDNetwork;
import com.quatatra.watcherhud.common.providers.ProviderRegistry;
import com.quatatra.watcherhud.compat.McCompat;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class OverlayRenderer implements IGuiOverlay {

    /**
     * Even when nothing changed, the panel is rebuilt once more than this many milliseconds have
     * passed, so values shown for a fixed target still update.
     */
    private static final long REFRESH_MS = 200;

    /** Pre-allocated panel; cleared in place to avoid GC pressure. */
    private final OverlayTooltip cache = new OverlayTooltip();

    /**
     * Snapshot of the previous frame's target, used to tell a new target from a repeated one; -1
     * and null mean no entity or no block.
     */
    private BlockPos    lastBlockPos;
    private int         lastEntityId      = -1;
    private boolean     lastSneak         = false;
    private int         lastPluginVersion = -1;
    private long        lastRefresh       = 0;

    @Override
    public void render(ForgeGui gui, GuiGraphics g, float partialTick, int screenW, int screenH) {

        // MC field access — use McCompat instead of direct Minecraft.getInstance()
        Minecraft mc = McCompat.mc();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        if (mc.f_91066_.f_92062_) return;
        if (!WatcherHUDConfig.CLIENT.overlayEnabled.get()) return;

        double reach = WatcherHUDConstants.INTERACT_REACH;

        Vec3 eye  = mc.f_91074_.m_20299_(partialTick); // getEyePosition
        Vec3 look = mc.f_91074_.m_20252_(partialTick); // getViewVector
        Vec3 end  = eye.m_82549_(look.m_82490_(reach)); // add, scale

        Entity entity = mc.f_91076_;
        // Reach is compared squared against distanceToSqr; with a reach of 5, entities up to 25
        // squared blocks away qualify.
        boolean hasEntity = entity != null && entity != mc.f_91074_
                && !entity.m_213877_()                  // isRemoved
                && entity.m_6084_()                     // isAlive
                && mc.f_91074_.m_20280_(entity) <= reach * reach; // distanceToSqr

        boolean sneak         = mc.f_91074_.m_6144_(); // isCrouching
        int     pluginVer     = WatcherHUDPluginManager.getVersion();
        long    now           = System.currentTimeMillis();
        // After clearCache sets lastRefresh to 0, this is true on the next frame.
        boolean timeExpired   = (now - lastRefresh) > REFRESH_MS;

        if (hasEntity) {
            boolean changed = entity.m_19879_() != lastEntityId
                    || sneak != lastSneak || pluginVer != lastPluginVersion;
            if (!changed && !timeExpired) {
                renderCached(g, mc, screenW);
                return;
            }
            // A changed target gets a full reset that drops the icon, preview and container; a
            // mere timeout only clears the text lines, so container items and the preview entity
            // survive.
            if (changed) cache.reset(sneak); else cache.refresh(sneak);
            ProviderRegistry.appendEntityTooltip(
                    new EntityAccessor(entity, mc.f_91074_), cache);
            lastEntityId = entity.m_19879_();
            // Clearing the block position makes a later return to the same block count as changed.
            lastBlockPos = null;
            lastSneak    = sneak;
            lastPluginVersion = pluginVer;
            lastRefresh  = now;
        } else {
            // The block ray-trace only runs when no entity qualified, so entities take priority
            // over blocks behind them.
            BlockHitResult bhr = mc.f_91073_.m_45547_(
                    new ClipContext(
                            eye, end,
                            ClipContext.Block.OUTLINE,
                            ClipContext.Fluid.ANY,
                            mc.f_91074_));
            // Nothing targeted — forget the last target so the next one
            // is treated as changed.
            if (bhr.m_6662_() == HitResult.Type.MISS) { // getType
                // Only the target memory is forgotten; the panel keeps its old content but is not
                // drawn this frame.
                clearCache(); return;
            }

            BlockPos pos = bhr.m_82425_(); // getBlockPos
            BlockState st = mc.f_91073_.m_8055_(pos); // getBlockState
            if (st.m_60734_() instanceof LiquidBlock  // getBlock
                    && !WatcherHUDConfig.CLIENT.showLiquid.get()) {
                clearCache(); return;
            }

            boolean changed = !pos.equals(lastBlockPos)
                    || sneak != lastSneak
                    || pluginVer != lastPluginVersion;
            if (!changed && !timeExpired) { renderCached(g, mc, screenW); return; }

            BlockEntity be = mc.f_91073_.m_7702_(pos); // getBlockEntity
            // Only these block entity kinds need contents from the server; the request is sent
            // only when ClientDataCache.shouldRequest allows it for this position.
            boolean needsDetail = be instanceof Container || be instanceof EnderChestBlockEntity
                    || be instanceof BeehiveBlockEntity;
            if (needsDetail && ClientDataCache.shouldRequest(pos)) {
                WatcherHUDNetwork.CHANNEL.sendToServer(
                        new RequestBlockDataPacket(pos));
            }
            if (changed) cache.reset(sneak); else cache.refresh(sneak);
            ProviderRegistry.appendBlockTooltip(
                    new BlockAccessor(mc.f_91073_, pos, st, be, mc.f_91074_), cache);
            // The position is stored as the copy returned by m_7949_, and the next frame compares
            // it with equals.
            lastBlockPos   = pos.m_7949_(); // immutable
            // Resetting the entity id means looking back at any entity counts as a new target.
            lastEntityId   = -1;
            lastSneak      = sneak;
            lastPluginVersion = pluginVer;
            lastRefresh    = now;
        }

        renderCached(g, mc, screenW);
    }

    private void renderCached(GuiGraphics g, Minecraft mc, int screenW) {
        // Nothing is drawn while no provider has added lines, an icon, a preview or items.
        if (cache.isEmpty()) return;
        // Any error while drawing is logged and swallowed so the HUD render call returns normally;
        // a persistent error is logged every frame.
        try {
            OverlayDrawer.draw(g, mc, cache, screenW);
        } catch (Throwable t) {
            WatcherHUD.LOGGER.error("[WatcherHUD] Failed to draw overlay", t);
        }
    }

    private void clearCache() {
        // Setting lastRefresh to 0 also makes the time check pass, so the next target is rebuilt
        // at once.
        lastBlockPos = null; lastEntityId = -1; lastRefresh = 0;
    }
}
