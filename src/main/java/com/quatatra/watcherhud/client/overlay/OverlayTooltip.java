package com.quatatra.watcherhud.client.overlay;

import com.quatatra.watcherhud.api.tooltip.ITooltip;
import com.quatatra.watcherhud.api.tooltip.TextStyle;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * The mutable "panel" that {@link com.quatatra.watcherhud.common.providers.ProviderRegistry}
 * fills in for each probe call. A single instance is pre-allocated and
 * cleared in place by {@link #reset} / {@link #refresh} to avoid GC pressure.
 */
public final class OverlayTooltip implements ITooltip {

    private boolean          detailed;
    private final List<OverlayTooltipLine> lines = new ArrayList<>(8);
    private final List<ItemStack>  container = new ArrayList<>();
    // source reference kept so we never re-copy a container that the provider
    // is still pointing us at — change detection is a single reference compare
    private List<ItemStack>  containerSource = null;
    /**
     * reset restores the empty stack rather than null, and both isEmpty and the drawer call into
     * this value.
     */
    private ItemStack        icon     = ItemStack.f_41583_;
    private LivingEntity     previewEntity = null;

    /** Clear the panel for a new target and update the detailed-mode flag. */
    public void reset(boolean detailed) {
        // Set before providers append, because addDetailed checks it.
        this.detailed = detailed;
        this.lines.clear();
        this.container.clear();
        // Forgetting the source forces the next setContainer to copy, even when it receives the
        // same list.
        this.containerSource = null;
        this.icon = ItemStack.f_41583_;
        this.previewEntity = null;
    }

    /** Soft variant of {@link #reset} that preserves the stable container/preview data. */
    public void refresh(boolean detailed) {
        // Container, icon and preview stay as they are, so a timed refresh keeps them even if
        // providers do not supply them again.
        this.detailed = detailed;
        this.lines.clear();
    }

    public List<OverlayTooltipLine> getLines()         { return lines; }
    public List<ItemStack> getItems()                  { return container; }
    public ItemStack getIconItem()                     { return icon; }
    public LivingEntity getPreview()                   { return previewEntity; }

    /**
     * Empty only when all four parts are empty. The renderer skips drawing in that case.
     */
    public boolean isEmpty() {
        return lines.isEmpty() && icon.m_41619_()        // isEmpty
                && previewEntity == null
                && container.isEmpty();
    }

    // ---- ITooltip impl ----

    @Override
    public void add(Component line) {
        lines.add(new OverlayTooltipLine(line, null));
    }

    @Override
    public void addStyled(Component line, TextStyle style) {
        // A null colour here falls back to the drawer's default colouring.
        lines.add(new OverlayTooltipLine(line, style.color));
    }

    @Override
    public void addPair(String key, Component value) {
        // Rendered as the translated key, then ": ", then the value.
        lines.add(new OverlayTooltipLine(Component.m_237115_(key).m_130946_(": ").m_7220_(value), null)); // translatable, literal, append
    }

    @Override
    public void addTranslatable(String key, Object... args) {
        lines.add(new OverlayTooltipLine(Component.m_237110_(key, args), null)); // translatable
    }

    // drop detail-only rows when not in detailed mode (not sneaking)
    @Override
    public void addDetailed(Component line) {
        if (detailed) lines.add(new OverlayTooltipLine(line, null));
    }

    @Override
    public void setIcon(ItemStack stack)           { this.icon = stack; }
    @Override
    public ItemStack getIcon()                     { return icon; }
    @Override
    public void setPreviewEntity(LivingEntity e)   { this.previewEntity = e; }
    @Override
    public LivingEntity getPreviewEntity()         { return previewEntity; }

    @Override
    public void setContainer(List<ItemStack> items) {
        // Identity check only: passing the same list instance skips the copy even if its contents
        // changed.
        if (items == containerSource) return;
        this.container.clear();
        int limit = WatcherHUDConfig.COMMON.containerItemLimit.get();
        // Copies at most containerItemLimit stacks in order. A limit of 0 or less leaves the grid
        // empty.
        for (int i = 0; i < Math.min(items.size(), limit); i++) {
            this.container.add(items.get(i));
        }
        this.containerSource = items;
    }

    @Override
    public List<ItemStack> getContainer() { return container; }

    /**
     * Counts text lines only. Icon, preview and container are not included.
     */
    @Override public int size() { return lines.size(); }

    @Override public boolean isDetailed() { return detailed; }
}
