/*
 * Builds the content settings page: a Display section and an Advanced section, each with four
 * on/off rows bound directly to boolean entries of the client config. Rows are stacked by
 * threading the y coordinate through addToggle, which returns where the next row goes.
 */
package com.quatatra.watcherhud.client.config.page;

import com.quatatra.watcherhud.client.config.ConfigTheme;
import com.quatatra.watcherhud.client.config.widget.SectionTitle;
import com.quatatra.watcherhud.client.config.widget.ToggleRow;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

/** Display + advanced content toggles. */
public class ContentPage extends Page {

    public ContentPage() {
        super("content", "\u25a4",
                Component.m_237115_("watcherhud.config.page.content.title"),
                Component.m_237115_("watcherhud.config.page.content.subtitle"));
    }

    @Override
    public void build() {
        int x = vx + 14;
        int w = vw - 28;
        int y = vy + 14;

        widgets.add(new SectionTitle(x, y, w,
                Component.m_237115_("watcherhud.config.section.display")));
        y += 20;
        y = addToggle(x, y, w, "showIcon", WatcherHUDConfig.CLIENT.showIcon);
        y = addToggle(x, y, w, "showModName", WatcherHUDConfig.CLIENT.showModName);
        y = addToggle(x, y, w, "showCoordinates", WatcherHUDConfig.CLIENT.showCoordinates);
        y = addToggle(x, y, w, "showLiquid", WatcherHUDConfig.CLIENT.showLiquid);
        // Extra space separates the two sections, added on top of the last row's gap.
        y += ConfigTheme.GROUP_GAP;

        widgets.add(new SectionTitle(x, y, w,
                Component.m_237115_("watcherhud.config.section.advanced")));
        y += 20;
        y = addToggle(x, y, w, "showRedstone", WatcherHUDConfig.CLIENT.showRedstone);
        y = addToggle(x, y, w, "showTool", WatcherHUDConfig.CLIENT.showTool);
        y = addToggle(x, y, w, "showBreakProgress", WatcherHUDConfig.CLIENT.showBreakProgress);
        // Return value dropped because nothing follows the last row.
        addToggle(x, y, w, "showContainers", WatcherHUDConfig.CLIENT.showContainers);
    }

    /**
     * Derives both keys from key, e.g. "showTool" gives watcherhud.config.option.showTool and
     * watcherhud.config.option.showTool.desc, and advances y by one row height plus the row gap.
     */
    private int addToggle(int x, int y, int w, String key, ForgeConfigSpec.BooleanValue value) {
        widgets.add(new ToggleRow(x, y, w,
                Component.m_237115_("watcherhud.config.option." + key),
                Component.m_237115_("watcherhud.config.option." + key + ".desc"),
                value, null));
        return y + ConfigTheme.ROW_H + ConfigTheme.ROW_GAP;
    }
}
