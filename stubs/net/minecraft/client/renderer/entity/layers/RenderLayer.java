// Stand-in for net.minecraft.client.renderer.entity.layers.RenderLayer (host API the mod calls; no real game here).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.Entity;

public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
    public RenderLayer(RenderLayerParent<T, M> p0) {
    }
    public M m_117386_() {
        return null;
    }
    public void m_6494_(PoseStack p0, MultiBufferSource p1, int light, T p3, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        
    }
}
