// Stand-in for net.minecraft.client.model.geom.builders.CubeListBuilder: the cubes of a part; with
// nothing drawn here, their boxes and texture offsets are not kept.
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
    public CubeListBuilder m_171480_() {
        return this;
    }
    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation deformation) {
        return this;
    }
    public CubeListBuilder m_171514_(int u, int v) {
        return this;
    }
    public CubeListBuilder m_171555_(boolean mirror) {
        return this;
    }
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }
}
