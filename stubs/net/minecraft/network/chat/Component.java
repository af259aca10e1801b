// Stand-in for net.minecraft.network.chat.Component: literal or translatable text, with siblings.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    /** The plain text: translations resolved, styles left out. */
    String getString();

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(() -> Language.getInstance().format(key, args));
    }
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(() -> text);
    }
    static MutableComponent m_237115_(String key) {
        return m_237110_(key);
    }
}
