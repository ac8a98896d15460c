package com.quatatra.watcherhud.client.config;

import net.minecraft.network.chat.Component;

/**
 * Minimal fading status message. The screen draws it using
 * {@link #getMessage()} and {@link #getAlpha()}.
 */
public class Toast {

    private static final long DURATION_MS = 1600;

    private Component message;
    private long shownAt;

    public void show(Component msg) {
        this.message = msg;
        this.shownAt = System.currentTimeMillis();
    }

    public boolean isVisible() {
        // Stays invisible until the first show, because message is null. Calling show again
        // restarts the timer.
        return message != null && (System.currentTimeMillis() - shownAt) < DURATION_MS;
    }

    /** 0..1 — fast fade-in, ~1s held, slow fade-out (last 30%). */
    public float getAlpha() {
        long elapsed = System.currentTimeMillis() - shownAt;
        if (elapsed >= DURATION_MS) return 0f;
        // The fade-in takes the first 160 ms, the hold runs to 1120 ms, and the fade-out uses the
        // last 480 ms, e.g. at 1360 ms p=0.85 and alpha=0.5.
        float p = elapsed / (float) DURATION_MS;
        if (p < 0.1f) return p / 0.1f;
        if (p > 0.7f) return (1f - p) / 0.3f;
        return 1f;
    }

    public Component getMessage() {
        return message;
    }
}
