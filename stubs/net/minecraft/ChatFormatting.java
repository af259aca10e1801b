// Stand-in for net.minecraft.ChatFormatting: text colours, written as the game's section-sign codes.
package net.minecraft;

public enum ChatFormatting {
    DARK_AQUA('3'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), GREEN('a'), AQUA('b'), YELLOW('e'), WHITE('f');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    public String toString() {
        return "\u00a7" + code;
    }
}
