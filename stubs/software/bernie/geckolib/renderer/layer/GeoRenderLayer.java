// Stand-in for software.bernie.geckolib.renderer.layer.GeoRenderLayer (host API the mod calls; no real game here).
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoRenderLayer<T extends GeoAnimatable> {
    public GeoRenderLayer(GeoRenderer<T> p0) {
    }
    public BakedGeoModel getDefaultBakedModel(T p0) {
        return null;
    }
    public GeoRenderer<T> getRenderer() {
        return null;
    }
    public void renderForBone(PoseStack p0, T p1, GeoBone p2, RenderType p3, MultiBufferSource p4, VertexConsumer p5, float partialTick, int packedLight, int packedOverlay) {
        
    }
}
