// Stand-in for net.minecraft.client.model.geom.builders.CubeListBuilder (host API the mod calls; no real game here).
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
    public CubeListBuilder m_171480_() {
        return null;
    }
    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation p6) {
        return null;
    }
    public CubeListBuilder m_171514_(int p0, int p1) {
        return null;
    }
    public CubeListBuilder m_171555_(boolean p0) {
        return null;
    }
    public static CubeListBuilder m_171558_() {
        return null;
    }
}
