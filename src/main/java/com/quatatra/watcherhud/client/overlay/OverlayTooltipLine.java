package com.quatatra.watcherhud.client.overlay;

import net.minecraft.network.chat.Component;

/** One row in the tooltip panel — text + optional explicit colour override. */
public record OverlayTooltipLine(Component text, Integer explicitColor) {}
