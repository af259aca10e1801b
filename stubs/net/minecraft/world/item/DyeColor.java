// Stand-in for net.minecraft.world.item.DyeColor (host API the mod calls; no real game here).
package net.minecraft.world.item;

public enum DyeColor {
    BLACK, BLUE, BROWN, CYAN, GRAY, GREEN, LIGHT_BLUE, LIGHT_GRAY, LIME, MAGENTA, ORANGE, PURPLE, RED, WHITE, YELLOW;
    public float[] m_41068_() {
        return null;
    }
}
