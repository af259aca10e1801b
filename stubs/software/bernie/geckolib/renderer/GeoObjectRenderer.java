// Stand-in for software.bernie.geckolib.renderer.GeoObjectRenderer: draws a GeckoLib animatable that is
// no entity, at the current pose.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoObjectRenderer<T extends GeoAnimatable> implements GeoRenderer<T> {
    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();

    public GeoObjectRenderer(GeoModel<T> model) {
        this.model = model;
    }
    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }
    @Override
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return renderLayers;
    }
    public void render(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, RenderType renderType,
                       VertexConsumer buffer, int packedLight) {
        // This is fixed at 1, where GeckoLib passes the client's current frame time.
        float partialTick = 1F;
        defaultRender(poseStack, animatable, bufferSource, renderType, buffer, partialTick, packedLight,
                new AnimationState<>(animatable, 0F, 0F, partialTick));
    }
}
