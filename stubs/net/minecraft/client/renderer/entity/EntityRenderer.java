// Stand-in for net.minecraft.client.renderer.entity.EntityRenderer (host API the mod calls; no real game here).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_;
    public ResourceLocation m_5478_(T p0) {
        return null;
    }
    public boolean m_5523_(T p0, Frustum p1, double camX, double camY, double camZ) {
        return false;
    }
    public void m_7392_(T p0, float entityYaw, float partialTick, PoseStack p3, MultiBufferSource p4, int packedLight) {
        
    }
}
