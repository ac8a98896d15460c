/*
 * Builds the position page: one Offset section with sliders for the overlay's horizontal offset,
 * from -240 to 240, and vertical offset, from 0 to 280, both bound to client config entries.
 */
package com.quatatra.watcherhud.client.config.page;

import com.quatatra.watcherhud.client.config.widget.SectionTitle;
import com.quatatra.watcherhud.client.config.widget.SliderRow;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import net.minecraft.network.chat.Component;

public class PositionPage extends Page {

    public PositionPage() {
        super("position", "\u25c7",
                Component.m_237115_("watcherhud.config.page.position.title"),
                Component.m_237115_("watcherhud.config.page.position.subtitle"));
    }

    @Override
    public void build() {
        int x = vx + 14;
        int w = vw - 28;
        int y = vy + 14;

        widgets.add(new SectionTitle(x, y, w,
                Component.m_237115_("watcherhud.config.section.offset")));
        y += 20;
        widgets.add(new SliderRow(x, y, w,
                Component.m_237115_("watcherhud.config.option.offsetX"),
                -240, 240, WatcherHUDConfig.CLIENT.overlayOffsetX, null));
        // Same fixed 30-pixel row step as the overlay page, putting the second slider at vy + 64.
        y += 30;
        widgets.add(new SliderRow(x, y, w,
                Component.m_237115_("watcherhud.config.option.offsetY"),
                0, 280, WatcherHUDConfig.CLIENT.overlayOffsetY, null));
    }
}
