// Stand-in for net.minecraft.ChatFormatting (host API the mod calls; no real game here).
package net.minecraft;

public enum ChatFormatting {
    AQUA, DARK_AQUA, DARK_GRAY, GOLD, GRAY, GREEN, WHITE, YELLOW;
}
