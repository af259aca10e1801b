// Stand-in for net.minecraft.client.renderer.RenderType (host API the mod calls; no real game here).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderType {
    public static RenderType m_110436_(ResourceLocation p0, float u, float v) {
        return null;
    }
    public static RenderType m_110458_(ResourceLocation p0) {
        return null;
    }
    public static RenderType m_110488_(ResourceLocation p0) {
        return null;
    }
}
