// Stand-in for net.minecraft.client.gui.Font: measures and wraps text with every glyph 6 pixels wide,
// as most are in the game's font; no glyph is drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    private static final int GLYPH_WIDTH = 6;

    /** The longest start of the text that fits the width. */
    public String m_92834_(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / GLYPH_WIDTH));
    }
    public int m_92852_(FormattedText text) {
        return m_92895_(plain(text));
    }
    public int m_92895_(String text) {
        return text.length() * GLYPH_WIDTH;
    }
    /** Word-wraps the text into lines that fit the width. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = "";
        for (String word : plain(text).split(" ")) {
            if (!line.isEmpty() && m_92895_(line + " " + word) > width) {
                lines.add(new Line(line));
                line = "";
            }
            line = line.isEmpty() ? word : line + " " + word;
        }
        lines.add(new Line(line));
        return lines;
    }

    private static String plain(FormattedText text) {
        return text instanceof Component component ? component.getString() : "";
    }

    private record Line(String text) implements FormattedCharSequence {
        @Override
        public String toString() {
            return text;
        }
    }
}
