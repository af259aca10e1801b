// Stand-in for software.bernie.geckolib.renderer.GeoObjectRenderer (host API the mod calls; no real game here).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoObjectRenderer<T extends GeoAnimatable> implements GeoRenderer<T> {
    public GeoObjectRenderer(GeoModel<T> p0) {
    }
    public void render(PoseStack p0, T animatable, MultiBufferSource p2, RenderType p3, VertexConsumer p4, int packedLight) {
        
    }
}
