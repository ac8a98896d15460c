// Stand-in for Minecraft's client (the host game; see STAND-IN.md).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GameShuttingDownEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModLoader;

/**
 * The one client, with its integrated server in the same thread: the host ticks it, presses keys,
 * moves the mouse on the open screen and draws frames.
 */
public class Minecraft {

    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240, KEY_ESCAPE = 256;
    private static final double REACH = 5.0;
    private static Minecraft instance;

    /** font, options */
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    /** level, player */
    public Level f_91073_;
    public LocalPlayer f_91074_;
    /** crosshairPickEntity, hitResult */
    public Entity f_91076_;
    public HitResult f_91077_;
    /** screen */
    public Screen f_91080_;

    private final GameNarrator narrator = new GameNarrator();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final Deque<Runnable> clientTasks = new ArrayDeque<>(), serverTasks = new ArrayDeque<>();
    private ServerPlayer serverPlayer;
    private String actionBar;
    private final List<String> actionBarLog = new ArrayList<>();

    public Minecraft() {
        instance = this;
        Items.f_41852_.m_5456_();
    }

    /** getInstance */
    public static Minecraft m_91087_() { return instance; }

    /** Joins a new world: the client player stands at the given feet position. */
    public void startWorld(String playerName, double x, double y, double z) {
        f_91073_ = new Level(true);
        f_91074_ = f_91073_.addFreshEntity(new LocalPlayer(f_91073_, playerName));
        f_91074_.setPos(x, y, z);
        serverPlayer = new ServerPlayer(f_91073_, playerName);
    }

    public ServerPlayer serverPlayer() { return serverPlayer; }

    /** Logs out: the client leaves, the level unloads and the integrated server stops. */
    public void logout() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(f_91073_));
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
        f_91073_ = null;
        f_91074_ = null;
        serverPlayer = null;
        f_91076_ = null;
        f_91077_ = null;
    }

    /** Stops the game: tells the mods it is about to close. */
    public void stop() {
        MinecraftForge.EVENT_BUS.post(new GameShuttingDownEvent());
    }

    /** One tick: START, aim, the queued work of both sides, END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91074_ != null) {
            serverPlayer.setPos(f_91074_.position().x, f_91074_.position().y, f_91074_.position().z);
            serverPlayer.m_146922_(f_91074_.m_146908_());
            serverPlayer.m_146926_(f_91074_.m_146909_());
            aim();
        }
        while (!serverTasks.isEmpty() || !clientTasks.isEmpty()) {
            while (!serverTasks.isEmpty()) serverTasks.poll().run();
            while (!clientTasks.isEmpty()) clientTasks.poll().run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The first block the look meets within reach, and the nearest entity whose box it crosses before it. */
    private void aim() {
        Vec3 eye = f_91074_.m_146892_();
        Vec3 end = eye.m_82549_(f_91074_.m_20252_(1f).m_82490_(REACH));
        BlockHitResult block = f_91073_.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE,
                ClipContext.Fluid.NONE, f_91074_));
        double limit = block.m_6662_() == HitResult.Type.MISS ? 1 : Math.sqrt(block.location().m_82557_(eye)) / REACH;
        f_91076_ = null;
        for (Entity e : f_91073_.entities()) {
            double t = e == f_91074_ ? -1 : e.clip(eye, end);
            if (t >= 0 && t <= limit) {
                limit = t;
                f_91076_ = e;
            }
        }
        f_91077_ = f_91076_ != null ? new EntityHitResult(f_91076_, eye.m_82549_(end.subtract(eye).m_82490_(limit))) : block;
    }

    public void execute(Runnable task) { clientTasks.add(task); }

    public void executeOnServer(Runnable task) { serverTasks.add(task); }

    /** A key press: Esc closes the open screen; otherwise the bound mappings get a click. */
    public void pressKey(int key) {
        if (f_91080_ != null) {
            if (key == KEY_ESCAPE) f_91080_.m_7379_();
            return;
        }
        setKey(InputConstants.Type.KEYSYM, key, true);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
    }

    public void releaseKey(int key) { setKey(InputConstants.Type.KEYSYM, key, false); }

    /** Holds or releases a mouse button in the world (the attack key is button 0). */
    public void mouseButton(int button, boolean down) { setKey(InputConstants.Type.MOUSE, button, down); }

    private void setKey(InputConstants.Type type, int code, boolean down) {
        if (f_91066_.f_92096_.matches(type, code)) f_91066_.f_92096_.setDown(down);
        for (KeyMapping m : ModLoader.keyMappings()) {
            if (m.matches(type, code)) m.setDown(down);
        }
    }

    /** Mouse actions at GUI coordinates go to the open screen. */
    public void click(double x, double y, int button) { if (f_91080_ != null) f_91080_.m_6375_(x, y, button); }
    public void drag(double x, double y, int button, double dx, double dy) { if (f_91080_ != null) f_91080_.m_7979_(x, y, button, dx, dy); }
    public void release(double x, double y, int button) { if (f_91080_ != null) f_91080_.m_6348_(x, y, button); }
    public void scroll(double x, double y, double delta) { if (f_91080_ != null) f_91080_.m_6050_(x, y, delta); }

    /** setScreen */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Draws every registered overlay, then the open screen, with the mouse at the given point. */
    public GuiGraphics renderFrame(int mouseX, int mouseY) {
        GuiGraphics g = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT);
        ForgeGui gui = new ForgeGui();
        for (IGuiOverlay overlay : ModLoader.overlays()) overlay.render(gui, g, 1f, GUI_WIDTH, GUI_HEIGHT);
        if (f_91080_ != null) f_91080_.m_88315_(g, mouseX, mouseY, 1f);
        return g;
    }

    /** getNarrator */
    public GameNarrator m_240477_() { return narrator; }

    /** renderBuffers, getEntityRenderDispatcher */
    public RenderBuffers m_91269_() { return renderBuffers; }
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    /** Shows a message on the action bar (printed and kept) or in chat (printed). */
    public void showMessage(Component message, boolean onActionBar) {
        String text = message.getString();
        if (onActionBar) {
            actionBar = text;
            actionBarLog.add(text);
        }
        System.out.println((onActionBar ? "[Action bar] " : "[Chat] ") + text);
    }

    public String actionBar() { return actionBar; }

    /** Every text the action bar showed, oldest first. */
    public List<String> actionBarLog() { return Collections.unmodifiableList(actionBarLog); }
}
