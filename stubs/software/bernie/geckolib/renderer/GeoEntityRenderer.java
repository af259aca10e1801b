// Stand-in for software.bernie.geckolib.renderer.GeoEntityRenderer (host API the mod calls; no real game here).
package software.bernie.geckolib.renderer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import org.joml.Matrix4f;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    public GeoEntityRenderer(EntityRendererProvider.Context p0, GeoModel<T> p1) {
    }
    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> p0) {
        return null;
    }
    protected Matrix4f entityRenderTranslations;
}
