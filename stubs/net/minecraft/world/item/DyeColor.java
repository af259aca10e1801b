// Stand-in for net.minecraft.world.item.DyeColor: the dye colours, each with its RGB colour.
package net.minecraft.world.item;

public enum DyeColor {
    BLACK(0x1D1D21), BLUE(0x3C44AA), BROWN(0x835432), CYAN(0x169C9C), GRAY(0x474F52), GREEN(0x5E7C16),
    LIGHT_BLUE(0x3AB3DA), LIGHT_GRAY(0x9D9D97), LIME(0x80C71F), MAGENTA(0xC74EBD), ORANGE(0xF9801D),
    PURPLE(0x8932B8), RED(0xB02E26), WHITE(0xF9FFFE), YELLOW(0xFED83D);

    private final int rgb;

    DyeColor(int rgb) {
        this.rgb = rgb;
    }

    /** Red, green and blue, each from 0 to 1. */
    public float[] m_41068_() {
        return new float[] {(rgb >> 16 & 255) / 255.0F, (rgb >> 8 & 255) / 255.0F, (rgb & 255) / 255.0F};
    }
}
