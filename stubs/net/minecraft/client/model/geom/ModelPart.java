// Stand-in for net.minecraft.client.model.geom.ModelPart (host API the mod calls; no real game here).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class ModelPart {
    public float f_104203_;
    public float f_104204_;
    public void m_104306_(PoseStack p0, VertexConsumer p1, int light, int overlay, float r, float g, float b, float a) {
        
    }
    public ModelPart m_171324_(String p0) {
        return null;
    }
}
