// Stand-in for software.bernie.geckolib.renderer.GeoRenderer (host API the mod calls; no real game here).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoRenderer<T extends GeoAnimatable> {
    default RenderType getRenderType(T p0, ResourceLocation texture, MultiBufferSource p2, float partialTick) {
        return null;
    }
    default void renderRecursively(PoseStack p0, T p1, GeoBone p2, RenderType p3, MultiBufferSource p4, VertexConsumer p5, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float r, float g, float b, float a) {
        
    }
}
