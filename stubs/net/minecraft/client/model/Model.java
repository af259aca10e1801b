// Stand-in for net.minecraft.client.model.Model (host API the mod calls; no real game here).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public abstract class Model {
    public void m_7695_(PoseStack p0, VertexConsumer p1, int light, int overlay, float r, float g, float b, float a) {
        
    }
}
