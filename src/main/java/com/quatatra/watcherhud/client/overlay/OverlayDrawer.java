package com.quatatra.watcherhud.client.overlay;

import com.quatatra.watcherhud.WatcherHUD;
import com.quatatra.watcherhud.compat.McCompat;
import com.quatatra.watcherhud.config.WatcherHUDConfig;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Draw routine for the overlay tooltip.
 *
 * <p><b>Visual model:</b> the tooltip is rendered as a single bordered panel.
 * Inside the panel the layout is:</p>
 *
 * <pre>{@code
 * +-------------------------------------+
 * | [icon|preview]  Title               |
 * |                 Owner: ...          |   <- text column starts right of icon/preview
 * |                 ...                 |
 * +-------------------------------------+
 * |  [item] [item] [item] [item] ...   |   <- container preview (only when present)
 * |  [item] [item] [item] [item] ...   |
 * +-------------------------------------+
 * }</pre>
 *
 * <p>Layout uses a two-pass approach:</p>
 * <ol>
 *   <li>measure: compute panel size from text/item widths</li>
 *   <li>draw: paint background + border, then emit content at the appropriate offsets</li>
 * </ol>
 */
public final class OverlayDrawer {

    private OverlayDrawer() {}

    /** Cache: LivingEntity instance — per-entity scale already calculated. */
    private static final Map<LivingEntity, Integer> SCALE_CACHE =
            Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Measures the panel, then paints it top-centred. All sizes below are GUI pixels before the
     * optional whole-panel scale.
     */
    public static void draw(GuiGraphics g,
                            Minecraft mc,
                            OverlayTooltip tip,
                            int screenW) {

        // A preview entity wins over the icon. When both are set, only the preview is drawn.
        boolean hasPreview   = tip.getPreview() != null;
        boolean hasIcon      = !hasPreview && !tip.getIconItem().m_41619_();
        boolean hasGrid      = !tip.getItems().isEmpty();

        // ---- text column measurement ----
        int textW = 0;
        // Text width is the widest line. Nothing wraps, so one long line widens the whole panel.
        for (OverlayTooltipLine line : tip.getLines()) {
            int w = McCompat.textWidth(line.text());
            if (w > textW) textW = w;
        }

        int lineCount = tip.getLines().size();
        // The trailing line gap is dropped: 3 lines give 3 * 10 - 1 = 29 px, and no lines give 0.
        int textH     = lineCount == 0 ? 0 : lineCount * OverlayPalette.LINE_H - 1;

        // ---- header height = max(icon, text block) on the first row ----
        int iconCol   = hasPreview ? OverlayPalette.PREVIEW_SIZE
                      : hasIcon    ? OverlayPalette.ICON_SIZE
                      : 0;
        int headerH   = Math.max(iconCol, textH);
        // The gap is added only when an icon column exists. For example, a preview plus 120 px of
        // text gives 44 + 6 + 120 = 170.
        int headerW   = (iconCol > 0 ? iconCol + OverlayPalette.GAP : 0)
                      + textW;

        // ---- container grid measurement ----
        int gridW = 0, gridH = 0;
        if (hasGrid) {
            int total   = tip.getItems().size();
            // Ceiling division: 20 items give (20 + 8) / 9 = 3 rows of up to 9, so the grid is 162
            // x 54 px.
            int rows    = (total + OverlayPalette.GRID_PER_ROW - 1) / OverlayPalette.GRID_PER_ROW;
            int perRow  = Math.min(total, OverlayPalette.GRID_PER_ROW);
            gridW       = perRow * OverlayPalette.ITEM_CELL;
            gridH       = rows  * OverlayPalette.ITEM_CELL;
        }

        int contentW = Math.max(headerW, gridW);
        // The grid sits below the header across the full width, so the box is as wide as the wider
        // of the two.
        int contentH = headerH + (hasGrid ? OverlayPalette.GAP + gridH : 0);
        // For example, contentW 170 and contentH 44 give a 186 x 54 box with PAD_X 8 and PAD_Y 5.
        int boxW     = contentW + OverlayPalette.PAD_X * 2;
        int boxH     = contentH + OverlayPalette.PAD_Y * 2;

        // ---- position: top-centre, with the user-tunable config offsets ----
        int boxX = (screenW - boxW) / 2 + WatcherHUDConfig.CLIENT.overlayOffsetX.get();
        // Centring uses integer division (screen 480 and box 186 give 147) before the config
        // offsets are added. The top edge sits 4 px down.
        int boxY = 4                     + WatcherHUDConfig.CLIENT.overlayOffsetY.get();

        // ---- whole-tooltip scaling (pivoted around the box centre) ----
        float scale = WatcherHUDConfig.CLIENT.overlayScalePercent.get() / 100f;
        PoseStack pose = McCompat.pose(g);
        boolean scaled = false;
        // Translate to the box centre, scale, then translate back, so the centre stays fixed and
        // the panel grows evenly in all directions. The matching pop runs in the outer finally,
        // and only when this push happened.
        if (scale != 1.0f) {
            float cx = boxX + boxW / 2f;
            float cy = boxY + boxH / 2f;
            pose.m_85836_();
            pose.m_252880_(cx, cy, 0);
            pose.m_85841_(scale, scale, 1);
            pose.m_252880_(-cx, -cy, 0);
            scaled = true;
        }
        try {
            // ---- background ----
            McCompat.fill(g, boxX, boxY, boxX + boxW, boxY + boxH, OverlayPalette.BG);

            // ---- border (1 px) ----
            McCompat.fill(g, boxX,          boxY,               boxX + boxW,    boxY + 1,        OverlayPalette.BORDER);
            // Top, bottom, left and right 1 px strips all lie inside the box, so the border never
            // enlarges it.
            McCompat.fill(g, boxX,          boxY + boxH - 1,    boxX + boxW,    boxY + boxH,     OverlayPalette.BORDER);
            McCompat.fill(g, boxX,          boxY,               boxX + 1,       boxY + boxH,     OverlayPalette.BORDER);
            McCompat.fill(g, boxX + boxW-1, boxY,               boxX + boxW,    boxY + boxH,     OverlayPalette.BORDER);

            // ---- header: icon/preview + text block ----
            int x = boxX + OverlayPalette.PAD_X;
            int y = boxY + OverlayPalette.PAD_Y;

            if (hasPreview) {
                int px = x;
                // Preview and icon are vertically centred on the header height, which is taller
                // when the text block exceeds them.
                int py = y + (headerH - OverlayPalette.PREVIEW_SIZE) / 2;
                int sz = computeEntityScale(tip.getPreview());

                // Hard-clip the entity render to its assigned 44x44 mini-square so a
                // tall/wide mob (Ender Dragon, Iron Golem) cannot blow up the tooltip.
                McCompat.pushScissor(g, px, py,
                        px + OverlayPalette.PREVIEW_SIZE,
                        py + OverlayPalette.PREVIEW_SIZE);
                try {
                    // Feet anchor sits 4px above the preview square's bottom edge.
                    renderEntityPreview(g, mc, tip.getPreview(),
                            px + OverlayPalette.PREVIEW_SIZE / 2,
                            py + OverlayPalette.PREVIEW_SIZE - 4,
                            sz);
                } catch (Throwable t) {
                    WatcherHUD.LOGGER.error("[WatcherHUD] Failed to draw entity preview", t);
                } finally {
                    // Popped in finally so the scissor stack stays balanced even when the entity
                    // render throws.
                    McCompat.popScissor(g);
                }
                // The text column starts after the preview at 8 + 44 + 6 = 58 px from the box's
                // left edge. With an icon it starts at 8 + 16 + 6 = 30.
                x = boxX + OverlayPalette.PAD_X + OverlayPalette.PREVIEW_SIZE + OverlayPalette.GAP;
            } else if (hasIcon) {
                int ix = x;
                int iy = y + (headerH - OverlayPalette.ICON_SIZE) / 2;
                McCompat.renderItem(g, tip.getIconItem(), ix, iy);
                x = boxX + OverlayPalette.PAD_X + OverlayPalette.ICON_SIZE + OverlayPalette.GAP;
            }

            int textColX = x;
            // Text is vertically centred on the header: with a 44 px preview and 29 px of text it
            // starts 7 px lower.
            int curY     = y + (headerH - textH) / 2;
            for (int i = 0; i < lineCount; i++) {
                OverlayTooltipLine line = tip.getLines().get(i);
                int color;
                // Colour precedence is the explicit colour, then the title colour for the first
                // line only, then a choice based on the line's plain text.
                if (line.explicitColor() != null) {
                    color = line.explicitColor();
                } else if (i == 0) {
                    color = OverlayPalette.TEXT_TITLE;
                } else {
                    color = OverlayPalette.pickLineColor(line.text().getString());
                }
                McCompat.drawText(g, line.text(), textColX, curY, color, true);
                curY += OverlayPalette.LINE_H;
            }

            // ---- container grid ----
            if (hasGrid) {
                int gx = boxX + OverlayPalette.PAD_X;
                // The grid starts at the left padding, not the text column, one GAP below the
                // header.
                int gy = boxY + OverlayPalette.PAD_Y + headerH + OverlayPalette.GAP;
                for (int i = 0; i < tip.getItems().size(); i++) {
                    // Row-major fill uses the same GRID_PER_ROW as the measuring pass, so draw
                    // positions match the measured size.
                    int row = i / OverlayPalette.GRID_PER_ROW;
                    int col = i % OverlayPalette.GRID_PER_ROW;
                    int ix  = gx + col * OverlayPalette.ITEM_CELL;
                    int iy  = gy + row * OverlayPalette.ITEM_CELL;
                    ItemStack stack = tip.getItems().get(i);
                    McCompat.renderItem(g, stack, ix, iy);
                    McCompat.renderItemDecorations(g, stack, ix, iy);
                }
            }
        } finally {
            // Balances the push above only when scaling was applied. An unscaled draw changes no
            // pose state here.
            if (scaled) {
                pose.m_85849_();
            }
        }
    }

    /**
     * Render a living entity facing the viewer with its feet at
     * ({@code feetX}, {@code feetY}), then restore its rotations.
     */
    private static void renderEntityPreview(GuiGraphics g,
                                            Minecraft mc,
                                            LivingEntity entity,
                                            int feetX, int feetY, int size) {
        // Entities failing either check are skipped, leaving the pose and rotations untouched.
        if (entity.m_213877_() || !entity.m_6084_()) return;

        // Rotations are saved here and restored in finally, because the preview writes them on the
        // live world entity.
        float prevBodyRot  = entity.f_20883_;
        float prevBodyRotO = entity.f_20884_;
        float prevYRot     = entity.m_146908_();
        float prevYRotO    = entity.f_19859_;
        float prevXRot     = entity.m_146909_();
        float prevXRotO    = entity.f_19860_;
        float prevHeadRot  = entity.f_20885_;
        float prevHeadRotO = entity.f_20886_;

        EntityRenderDispatcher  dispatcher = mc.m_91290_();
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        PoseStack pose = McCompat.pose(g);

        // Track which mutations we've actually applied so the finally block
        // only undoes work that happened.
        boolean shadowDisabled = false;
        // Each flag is set right after its change, so an exception part-way through undoes only
        // what was done.
        boolean poseActivated = false;

        try {
            // ---- neutral pose: face the viewer ----
            float neutralYaw = 180.0F;
            float neutralPitch = 0.0f;
            // Each rotation and its O-suffixed partner get the same value, so any blend between
            // them stays at the neutral pose.
            entity.f_20883_  = neutralYaw;
            entity.f_20884_  = neutralYaw;
            entity.m_146922_(neutralYaw);
            entity.f_19859_ = neutralYaw;
            entity.m_146926_(neutralPitch);
            entity.f_19860_ = neutralPitch;
            entity.f_20885_  = neutralYaw;
            entity.f_20886_  = neutralYaw;

            dispatcher.m_114468_(false);
            shadowDisabled = true;

            // Pushed before translating, so the pop in finally discards translate, scale and
            // rotation together.
            pose.m_85836_();
            poseActivated = true;
            pose.m_85837_(feetX, feetY, 50);
            // Negative Z scale plus the 180° Z rotation keeps the model upright in GUI space.
            pose.m_85841_(size, size, -size);

            pose.m_252781_(Axis.f_252403_.m_252977_(180.0F));

            RenderSystem.runAsFancy(() -> dispatcher.m_114384_(
                    entity, 0.0, 0.0, 0.0, 0.0f, 1.0f,
                    pose, buffer, OverlayPalette.PREVIEW_LIGHT));
            buffer.m_109911_();
        } finally {
            // Undo order is pose, then shadow flag, then rotations. Rotations are restored
            // unconditionally because saving always precedes the try.
            if (poseActivated) pose.m_85849_();
            if (shadowDisabled) dispatcher.m_114468_(true);
            entity.f_20883_  = prevBodyRot;
            entity.f_20884_  = prevBodyRotO;
            entity.m_146922_(prevYRot);
            entity.f_19859_ = prevYRotO;
            entity.m_146926_(prevXRot);
            entity.f_19860_ = prevXRotO;
            entity.f_20885_  = prevHeadRot;
            entity.f_20886_  = prevHeadRotO;
        }
    }

    /**
     * Pixels per block for the preview: derived from the entity's bounding-box
     * height and clamped to 8..22. Cached per {@link LivingEntity}; the cache
     * uses weak keys, so entries vanish once the entity is collected.
     */
    private static int computeEntityScale(LivingEntity entity) {
        Integer cached = SCALE_CACHE.get(entity);
        if (cached != null) return cached;
        // Heights under 0.5 count as 0.5, which bounds the division at 72 before clamping.
        float h = Math.max(0.5f, entity.m_20206_());
        // Height 1.8 gives 36 / 1.8 = 20 and height 3.0 gives 12. Heights up to about 1.64 hit the
        // cap of 22, and anything over 4.0 ends at the floor of 8.
        int raw = (int) (OverlayPalette.PREVIEW_INNER / h);
        int result = Math.max(8, Math.min(22, raw));
        // The first value is kept for this instance, so a later change in height is not picked up.
        SCALE_CACHE.put(entity, result);
        return result;
    }
}
