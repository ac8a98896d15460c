/*
 * Handles client-side Forge events. At the end of each tick it sweeps ClientDataCache and shows at
 * most one queued WatcherHUDNotifications message, and logging out empties both. Key input opens
 * the config screen, flips two config options or narrates the current target. Messages are
 * rate-limited through lastNotifyMs and NOTIFY_COOLDOWN_MS, and each toggle is followed by
 * WatcherHUD.saveClientConfig.
 */
package com.quatatra.watcherhud.client;

import com.quatatra.watcherhud.WatcherHUD;
import com.quatatra.watcherhud.WatcherHUDNotifications;
import com.quatatra.watcherhud.api.keybind.WatcherHUDKeyBindings;
import com.quatatra.watcherhud.client.config.ConfigScreen;
import com.quatatra.watcherhud.compat.McCompat;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watcherhud", value = Dist.CLIENT)
public final class ClientEvents {

    private static final long NOTIFY_COOLDOWN_MS = 1200;

    private ClientEvents() {

    }

    private static long lastNotifyMs = 0L;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        // Only the END phase runs, so this work happens once per tick rather than twice.
        if (e.phase != TickEvent.Phase.END) {
            return;
        }
        ClientDataCache.tick();
        drainNotifications();
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut e) {
        ClientDataCache.clear();
        WatcherHUDNotifications.clear();
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = McCompat.mc();
        // With no player the loops below do not run, so no clicks are consumed during this call.
        if (mc.f_91074_ == null) {
            return;
        }
        // Each loop repeats while m_90859_ keeps returning true, so several presses since the last
        // event are each handled; the current screen f_91080_ is passed to ConfigScreen.
        while (KeyBindings.OPEN_CONFIG.m_90859_()) {
            mc.m_91152_(new ConfigScreen(mc.f_91080_));
        }
        while (KeyBindings.TOGGLE_OVERLAY.m_90859_()) {
            toggle(WatcherHUDConfig.CLIENT.overlayEnabled);
        }
        while (KeyBindings.TOGGLE_LIQUID.m_90859_()) {
            toggle(WatcherHUDConfig.CLIENT.showLiquid);
        }
        // NARRATE is read through WatcherHUDKeyBindings.consumeClick instead of m_90859_, because
        // WatcherHUDClient tracks that mapping there against the narration plugin.
        while (WatcherHUDKeyBindings.consumeClick(KeyBindings.NARRATE)) {
            narrate();
        }
    }

    private static void drainNotifications() {
        Minecraft mc = McCompat.mc();
        if (mc.f_91074_ == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // For example, after a message shown at 10000 ms, ticks up to 11199 ms return here and the
        // next poll happens at 11200 ms.
        if (now - lastNotifyMs < NOTIFY_COOLDOWN_MS) {
            return;
        }
        Component msg = WatcherHUDNotifications.poll();
        if (msg == null) {
            return;
        }
        // lastNotifyMs advances only when a message is shown, so an empty queue never delays the
        // next message, and the initial 0 lets the first message appear at once.
        lastNotifyMs = now;
        mc.f_91074_.m_5661_(msg, true);
    }

    private static void toggle(ForgeConfigSpec.BooleanValue option) {
        // The config is saved after every single flip, so pressing a toggle twice writes it twice
        // and leaves the value where it started.
        option.set(!option.get());
        WatcherHUD.saveClientConfig();
    }

    private static void narrate() {
        Minecraft mc = McCompat.mc();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }
        List<String> parts = new ArrayList<>();
        // A targeted block takes precedence over f_91076_; a MISS names no block.
        if (mc.f_91077_ instanceof BlockHitResult bhr && bhr.m_6662_() == HitResult.Type.BLOCK) {
            BlockState state = mc.f_91073_.m_8055_(bhr.m_82425_());
            // The block's m_49954_ component is turned into a plain string for narration.
            parts.add(state.m_60734_().m_49954_().getString());
        } else if (mc.f_91076_ != null) {
            parts.add(mc.f_91076_.m_5446_().getString());
        }
        if (parts.isEmpty()) {
            return;
        }
        // parts holds at most one name at this point, so the join yields that name alone.
        String text = String.join(", ", parts);
        try {
            mc.m_240477_().m_168785_(Component.m_237113_(text));
        } catch (Throwable ignored) {
            // Narration failures are not fatal.
        }
    }
}
