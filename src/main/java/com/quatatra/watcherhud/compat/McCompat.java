/*
 * Static one-line forwards to members of Minecraft, GuiGraphics and Font, so those member names
 * appear in one class only. font() resolves through mc() on every call, and the text, width and
 * item-decoration forwards use that font, so callers never supply a Font themselves. The private
 * constructor keeps the class from being instantiated.
 */
package com.quatatra.watcherhud.compat;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Thin wrappers around the Minecraft client calls used for rendering.
 */
public final class McCompat {

    private McCompat() {}

    public static Minecraft mc() {
        return Minecraft.m_91087_();
    }

    public static Font font() {
        // Read on each call rather than cached, so it always reflects what the client instance
        // holds at that moment.
        return mc().f_91062_;
    }

    // ── PoseStack access ──────────────────────────────────────────────

    public static PoseStack pose(GuiGraphics g) {
        return g.m_280168_();
    }

    // ── Fill ──────────────────────────────────────────────────────────

    public static void fill(GuiGraphics g,
                            int x1, int y1, int x2, int y2,
                            int color) {
        g.m_280509_(x1, y1, x2, y2, color);
    }

    // ── Text ──────────────────────────────────────────────────────────

    public static void drawText(GuiGraphics g, Component text,
                                int x, int y, int color,
                                boolean shadow) {
        // Unlike drawCenteredText, this forward takes a shadow flag and passes it through as the
        // final argument.
        g.m_280614_(font(), text, x, y, color, shadow);
    }

    public static void drawCenteredText(GuiGraphics g, Component text,
                                        int x, int y, int color) {
        // Takes no shadow flag; x, y and color are handed over unchanged.
        g.m_280653_(font(), text, x, y, color);
    }

    public static int textWidth(Component text) {
        // Measured with the same font() that drawText and drawCenteredText pass, so widths match
        // what those calls use.
        return font().m_92852_(text);
    }

    // ── Items ─────────────────────────────────────────────────────────

    public static void renderItem(GuiGraphics g, ItemStack stack,
                                  int x, int y) {
        g.m_280480_(stack, x, y);
    }

    public static void renderItemDecorations(GuiGraphics g,
                                             ItemStack stack,
                                             int x, int y) {
        // Unlike renderItem, this forward also passes the client font ahead of the stack and
        // position.
        g.m_280370_(font(), stack, x, y);
    }

    // ── Utility ───────────────────────────────────────────────────────

    public static void pushScissor(GuiGraphics g,
                                   int x1, int y1, int x2, int y2) {
        g.m_280588_(x1, y1, x2, y2);
    }

    public static void popScissor(GuiGraphics g) {
        g.m_280618_();
    }
}
