// Stand-in for net.minecraft.client.renderer.entity.LivingEntityRenderer (host API the mod calls; no real game here).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    public boolean m_115326_(RenderLayer<T, M> p0) {
        return false;
    }
}
