// Stand-in for net.minecraft.client.renderer.LightTexture (host API the mod calls; no real game here).
package net.minecraft.client.renderer;

public class LightTexture {
    public static int m_109883_(int packedLight) {
        return 0;
    }
    public static int m_109885_(int block, int sky) {
        return 0;
    }
    public static int m_109894_(int packedLight) {
        return 0;
    }
}
