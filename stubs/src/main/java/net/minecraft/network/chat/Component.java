// Stand-in for Minecraft's text component (the host game; see STAND-IN.md).
package net.minecraft.network.chat;

/** A piece of text: a literal, or a translation key with arguments, plus appended siblings. */
public interface Component {

    /** The text as shown, with keys translated from the lang files on the classpath. */
    String getString();

    /** copy */
    MutableComponent m_6881_();

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, null);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, null);
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, null, args);
    }

    /** translatableWithFallback */
    static MutableComponent m_264568_(String key, String fallback) {
        return new MutableComponent(null, key, fallback);
    }
}
