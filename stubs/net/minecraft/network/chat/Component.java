// Stand-in for net.minecraft.network.chat.Component (host API the mod calls; no real game here).
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    default String getString() {
        return null;
    }
    static MutableComponent m_237110_(String p0, Object... p1) {
        return null;
    }
    static MutableComponent m_237113_(String p0) {
        return null;
    }
    static MutableComponent m_237115_(String p0) {
        return null;
    }
}
