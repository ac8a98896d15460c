/*
 * Runs on the mod event bus on the client side only and registers the four KeyBindings mappings
 * and the HUD overlay during their registration events. Registering NARRATE also links it through
 * WatcherHUDKeyBindings.track to the narration plugin ID, which is the link that ClientEvents
 * relies on when it reads that key through consumeClick.
 */
package com.quatatra.watcherhud.client;

import com.quatatra.watcherhud.api.keybind.WatcherHUDKeyBindings;
import com.quatatra.watcherhud.client.overlay.OverlayRenderer;
import com.quatatra.watcherhud.internal.plugins.WatcherHUDNarrationPlugin;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watcherhud", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class WatcherHUDClient {

    private WatcherHUDClient() {}

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KeyBindings.OPEN_CONFIG);
        event.register(KeyBindings.TOGGLE_OVERLAY);
        event.register(KeyBindings.TOGGLE_LIQUID);
        event.register(KeyBindings.NARRATE);
        // The narration key belongs to the bundled Narration plugin and is inert while it is off.
        WatcherHUDKeyBindings.track(KeyBindings.NARRATE, WatcherHUDNarrationPlugin.ID);
    }

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // OverlayRenderer is added above every other GUI overlay under the id watcherhud_overlay.
        event.registerAboveAll("watcherhud_overlay", new OverlayRenderer());
    }
}
