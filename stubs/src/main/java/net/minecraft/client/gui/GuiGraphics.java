// Stand-in for Minecraft's GUI drawing context (the host game; see STAND-IN.md).
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * A plain renderer: paints fills, text and item placeholders into an ARGB image, through the
 * pose stack's matrix and the current scissor, and keeps every string it drew.
 */
public class GuiGraphics {

    /** A string that was drawn: its text, its screen position and its ARGB colour. */
    public record DrawnText(String text, int x, int y, int color) {}

    /** Distance from the top of a text line to the baseline of the Java2D font. */
    private static final int BASELINE = 7;
    /** Colour of the blank square that stands for an item. */
    private static final int ITEM_COLOR = 0xFF9A9A9A;
    /** Colour of an item's count text. */
    private static final int COUNT_COLOR = 0xFFFFFFFF;

    private final BufferedImage image;
    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();
    private final Deque<Rectangle> scissors = new ArrayDeque<>();
    private final List<DrawnText> drawnText = new ArrayList<>();

    /** A transparent canvas of the given GUI size. */
    public GuiGraphics(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        this.g = image.createGraphics();
        this.g.setComposite(AlphaComposite.SrcOver);
    }

    /** The pose stack whose matrix applies to everything drawn. */
    public PoseStack m_280168_() {
        return pose;
    }

    /** Fills a rectangle (corners in any order) with an ARGB colour, blending by its alpha. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        int left = Math.min(x1, x2);
        int top = Math.min(y1, y2);
        int width = Math.abs(x2 - x1);
        int height = Math.abs(y2 - y1);
        if (width == 0 || height == 0) {
            return;
        }
        prepare();
        g.setColor(new Color(color, true));
        g.fillRect(left, top, width, height);
    }

    /** Draws a component's text with its top-left at (x, y); returns the x just past it. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    /** Draws a string with its top-left at (x, y); returns the x just past it. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return drawString(font, text, x, y, color, shadow);
    }

    /** Draws a component's text, with shadow, centred on {@code centreX}. */
    public void m_280653_(Font font, Component text, int centreX, int y, int color) {
        String s = text.getString();
        drawString(font, s, centreX - font.m_92895_(s) / 2, y, color, true);
    }

    /** Pushes a scissor rectangle; it is mapped to the screen now and cut to the enclosing one. */
    public void m_280588_(int x1, int y1, int x2, int y2) {
        Vector3f a = toScreen(x1, y1);
        Vector3f b = toScreen(x2, y2);
        int left = Math.round(Math.min(a.x, b.x));
        int top = Math.round(Math.min(a.y, b.y));
        int right = Math.round(Math.max(a.x, b.x));
        int bottom = Math.round(Math.max(a.y, b.y));
        Rectangle r = new Rectangle(left, top, right - left, bottom - top);
        if (!scissors.isEmpty()) {
            r = r.intersection(scissors.peek());
        }
        if (r.isEmpty()) {
            r = new Rectangle(r.x, r.y, 0, 0);
        }
        scissors.push(r);
    }

    /** Pops the current scissor rectangle. */
    public void m_280618_() {
        if (scissors.isEmpty()) {
            throw new IllegalStateException("Scissor stack popped more often than pushed");
        }
        scissors.pop();
    }

    /** Draws an item as a blank 16x16 square; an empty stack draws nothing. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) {
            return;
        }
        m_280509_(x, y, x + 16, y + 16, ITEM_COLOR);
    }

    /** Draws a stack's count at the bottom-right of its 16x16 cell when it is more than one. */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (stack.m_41619_() || stack.m_41613_() <= 1) {
            return;
        }
        String count = Integer.toString(stack.m_41613_());
        drawString(font, count, x + 16 - font.m_92895_(count), y + 8, COUNT_COLOR, true);
    }

    /** Every string drawn whose origin was inside the scissor, in drawing order. */
    public List<DrawnText> drawnText() {
        return Collections.unmodifiableList(drawnText);
    }

    /** Saves the image as a PNG, creating missing parent directories. */
    public void savePng(Path file) {
        try {
            Path parent = file.toAbsolutePath().getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            ImageIO.write(image, "png", file.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Paints a string in the Java2D font (alpha 0 means opaque), optionally with a darker copy
     * 1 px down-right, and records it when its screen origin is inside the scissor.
     */
    private int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        int argb = (color >>> 24) == 0 ? color | 0xFF000000 : color;
        Vector3f origin = toScreen(x, y);
        int sx = Math.round(origin.x);
        int sy = Math.round(origin.y);
        if (scissors.isEmpty() || scissors.peek().contains(sx, sy)) {
            drawnText.add(new DrawnText(text, sx, sy, argb));
        }
        if (!text.isEmpty()) {
            prepare();
            g.setFont(font.awtFont());
            if (shadow) {
                g.setColor(new Color(shadowOf(argb), true));
                g.drawString(text, x + 1, y + 1 + BASELINE);
            }
            g.setColor(new Color(argb, true));
            g.drawString(text, x, y + BASELINE);
        }
        return x + font.m_92895_(text);
    }

    /** The shadow colour: the same alpha at a quarter of the brightness. */
    private static int shadowOf(int argb) {
        int r = (argb >> 16 & 0xFF) / 4;
        int gr = (argb >> 8 & 0xFF) / 4;
        int b = (argb & 0xFF) / 4;
        return (argb & 0xFF000000) | r << 16 | gr << 8 | b;
    }

    /** Sets the clip to the current scissor (screen space) and the transform to the pose. */
    private void prepare() {
        g.setTransform(new AffineTransform());
        g.setClip(scissors.isEmpty() ? null : scissors.peek());
        Matrix4f m = pose.matrix();
        g.setTransform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
    }

    /** Maps a GUI point through the current pose matrix. */
    private Vector3f toScreen(float x, float y) {
        return pose.matrix().transformPosition(new Vector3f(x, y, 0));
    }
}
