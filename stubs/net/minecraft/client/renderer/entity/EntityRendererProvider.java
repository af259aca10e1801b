// Stand-in for net.minecraft.client.renderer.entity.EntityRendererProvider (host API the mod calls; no real game here).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(EntityRendererProvider.Context context);

    public static class Context {
        public ModelPart m_174023_(ModelLayerLocation p0) {
            return null;
        }
    }
}
