// Stand-in for net.minecraftforge.client.event.EntityRenderersEvent: keeps the model layers and the
// entity renderer providers a mod registers, from which the game makes its renderers.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {

    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();

        public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
            LAYERS.put(location, definition);
        }

        public static Map<ModelLayerLocation, Supplier<LayerDefinition>> getLayers() {
            return LAYERS;
        }
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
        /**
         * Like LAYERS, this map is static and outlives any one event; getProviders and getLayers
         * have no counterpart on Forge's events.
         */
        private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            PROVIDERS.put(type, provider);
        }

        public static Map<EntityType<?>, EntityRendererProvider<?>> getProviders() {
            return PROVIDERS;
        }
    }
}
