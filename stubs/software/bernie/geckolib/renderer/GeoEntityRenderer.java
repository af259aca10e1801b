// Stand-in for software.bernie.geckolib.renderer.GeoEntityRenderer: draws a GeckoLib entity turned to
// its body yaw, with its head turn and walking as animation data.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Matrix4f;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected Matrix4f entityRenderTranslations;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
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
    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        renderLayers.add(layer);
        return this;
    }
    @Override
    public ResourceLocation m_5478_(T entity) {
        return getTextureLocation(entity);
    }
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        entityRenderTranslations = new Matrix4f(poseStack.m_85850_().m_252922_());
        LivingEntity living = entity instanceof LivingEntity le ? le : null;
        // The yaws and pitch are read as they stand, while GeckoLib blends them between ticks by
        // partialTick.
        float bodyYaw = living != null ? living.f_20883_ : entity.m_146908_();
        // The stride follows the horizontal speed, full at a quarter block per tick.
        float limbSwingAmount = (float) Math.min(1.0D, entity.m_20184_().m_165924_() * 4.0D);
        // GeckoLib takes both limb values from the living entity's walk animation, not from its
        // speed.
        AnimationState<T> state = new AnimationState<>(entity, (entity.f_19797_ + partialTick) * limbSwingAmount,
                limbSwingAmount, partialTick);
        // The child flag is always false here, while GeckoLib sets it for a baby.
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(entity.m_20159_(), false,
                living != null ? living.f_20885_ - bodyYaw : 0F, entity.m_146909_()));
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180F - bodyYaw));
        defaultRender(poseStack, entity, bufferSource, null, null, partialTick, packedLight, state);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
