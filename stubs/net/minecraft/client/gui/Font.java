// Stand-in for net.minecraft.client.gui.Font (host API the mod calls; no real game here).
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;
import java.util.List;

public class Font {
    public String m_92834_(String p0, int p1) {
        return null;
    }
    public int m_92852_(FormattedText p0) {
        return 0;
    }
    public int m_92895_(String p0) {
        return 0;
    }
    public List<FormattedCharSequence> m_92923_(FormattedText p0, int p1) {
        return null;
    }
}
