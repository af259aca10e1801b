// Stand-in for net.minecraft.client.renderer.LightTexture: packs block and sky light (0 to 15) into one int.
package net.minecraft.client.renderer;

public class LightTexture {
    /** Full block and sky light; with no light engine here, everything is lit this way. */
    public static final int FULL_BRIGHT = m_109885_(15, 15);

    public static int m_109883_(int packedLight) {
        return (packedLight & 0xFFFF) >> 4;
    }
    public static int m_109885_(int block, int sky) {
        return block << 4 | sky << 20;
    }
    public static int m_109894_(int packedLight) {
        return packedLight >> 20 & 0xFFFF;
    }
}
