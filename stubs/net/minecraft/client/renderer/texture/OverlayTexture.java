// Stand-in for net.minecraft.client.renderer.texture.OverlayTexture (host API the mod calls; no real game here).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static int f_118083_;
}
