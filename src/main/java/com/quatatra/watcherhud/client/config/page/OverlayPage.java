/*
 * Builds the general overlay page: an enable toggle, a scale slider and a plugin notification
 * toggle, each bound to a client config entry.
 */
package com.quatatra.watcherhud.client.config.page;

import com.quatatra.watcherhud.client.config.widget.SectionTitle;
import com.quatatra.watcherhud.client.config.widget.SliderRow;
import com.quatatra.watcherhud.client.config.widget.ToggleRow;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import net.minecraft.network.chat.Component;

public class OverlayPage extends Page {

    public OverlayPage() {
        super("overlay", "\u25c9",
                Component.m_237115_("watcherhud.config.page.overlay.title"),
                Component.m_237115_("watcherhud.config.page.overlay.subtitle"));
    }

    @Override
    public void build() {
        int x = vx + 14;
        int w = vw - 28;
        int y = vy + 14;

        widgets.add(new SectionTitle(x, y, w,
                Component.m_237115_("watcherhud.config.section.general")));
        y += 20;
        widgets.add(new ToggleRow(x, y, w,
                Component.m_237115_("watcherhud.config.option.overlayEnabled"),
                Component.m_237115_("watcherhud.config.option.overlayEnabled.desc"),
                WatcherHUDConfig.CLIENT.overlayEnabled, null));
        // Fixed 30-pixel steps here instead of the theme's row height and gap, so starting from vy
        // + 34 the three rows sit at vy + 34, vy + 64 and vy + 94.
        y += 30;
        // The bounds 50 and 200 apply to the percentage value held in overlayScalePercent.
        widgets.add(new SliderRow(x, y, w,
                Component.m_237115_("watcherhud.config.option.overlayScale"),
                50, 200, WatcherHUDConfig.CLIENT.overlayScalePercent, null));
        y += 30;
        widgets.add(new ToggleRow(x, y, w,
                Component.m_237115_("watcherhud.config.option.pluginNotifications"),
                Component.m_237115_("watcherhud.config.option.pluginNotifications.desc"),
                WatcherHUDConfig.CLIENT.pluginNotifications, null));
    }
}
