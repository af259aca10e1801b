// Stand-in for net.minecraft.client.renderer.entity.EntityRendererProvider: makes an entity renderer;
// its Context bakes the registered model layers.
package net.minecraft.client.renderer.entity;

import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.EntityRenderersEvent;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(EntityRendererProvider.Context context);

    public static class Context {
        /** The model part tree of a layer registered through EntityRenderersEvent.RegisterLayerDefinitions. */
        public ModelPart m_174023_(ModelLayerLocation location) {
            Supplier<LayerDefinition> definition = EntityRenderersEvent.RegisterLayerDefinitions.getLayers().get(location);
            if (definition == null) {
                throw new IllegalArgumentException("No model for layer " + location);
            }
            return definition.get().bakeRoot();
        }
    }
}
