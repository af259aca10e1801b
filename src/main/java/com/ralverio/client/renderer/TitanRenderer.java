package com.ralverio.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.ralverio.client.model.TitanModel;
import com.ralverio.client.renderer.layer.TitanFlightModuleLayer;
import com.ralverio.client.renderer.layer.TitanWeaponSwapLayer;
import com.ralverio.entity.BaseTitanEntity;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer shared by all Titan classes. A single instance serves every entity of its
 * type, so the animateOnly flag is per-render state that is reset after each draw.
 */
public class TitanRenderer<T extends BaseTitanEntity> extends GeoEntityRenderer<T> {

    /**
     * Distance² (~64 blocks) within which a Titan outside the view frustum is still
     * passed to the renderer, so it keeps animating without drawing its model.
     */
    private static final double ANIMATE_RANGE_SQR = 4096.0D;

    /** When true, the first-person and off-screen model skipping is disabled and
     * every Titan's model is drawn. */
    public static boolean forceDraw = false;

    private boolean animateOnly = false;

    public TitanRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TitanModel<>());
        this.f_114477_ = 1.8f;
        addRenderLayer(new TitanWeaponSwapLayer<>(this));
        addRenderLayer(new TitanFlightModuleLayer<>(this));
    }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110458_(texture);
    }

    /** The entity render translation matrix of the most recent render. */
    public Matrix4f getEntityRenderTranslations() {
        // Can be null before the first render; TitanFlightModuleLayer checks for that.
        return entityRenderTranslations;
    }

    @Override
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        boolean visible = super.m_5523_(entity, frustum, camX, camY, camZ);
        boolean near = entity.m_20275_(camX, camY, camZ) < ANIMATE_RANGE_SQR;
        // Off-camera-but-near Titans still go through rendering so they keep animating,
        // but their bones are not drawn.
        animateOnly = !visible;
        // Near but off-frustum Titans return true so they still reach m_7392_ and advance their
        // animations.
        return visible || near;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        Minecraft mc = Minecraft.m_91087_();
        boolean pilotView = !forceDraw && mc.f_91066_.m_92176_() == CameraType.FIRST_PERSON
                && mc.f_91074_ != null && mc.f_91074_.m_20202_() == entity;
        // The Titan the local player rides is not drawn in first person.
        boolean offscreen = !forceDraw && animateOnly;
        // Either condition suppresses bone drawing. Layers still run, but they draw through
        // renderRecursively, which returns early.
        animateOnly = offscreen || pilotView;

        // Raise the model by the entity's current step offset.
        poseStack.m_85836_();
        // The barrier is drawn before the pose is popped below, so it rises and falls with the
        // step offset too.
        poseStack.m_85837_(0.0, entity.getStepOffset(partialTick), 0.0);
        try {
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        } finally {
            // Cleared even if rendering throws, so a later render that was not preceded by m_5523_
            // still draws bones.
            animateOnly = false;
        }

        // The defense barrier is only drawn for on-screen Titans.
        if (!offscreen && !forceDraw && entity.isDefenseActive()) {
            renderBarrier(entity, partialTick, poseStack, bufferSource);
        }
        poseStack.m_85849_();
    }

    /** The vanilla Creeper armor texture, used as the barrier shell. */
    private static final ResourceLocation BARRIER_TEXTURE =
            new ResourceLocation("textures/entity/creeper/creeper_armor.png");

    private static final int BARRIER_LAT = 14;
    private static final int BARRIER_LON = 28;

    /**
     * Paints the active defense as a luminous ellipsoid around the Titan, scrolling
     * the Creeper-armor shell texture so it reads like an energy field. Drawn at full
     * brightness, pulsing with the entity's age. The ellipsoid is smaller and lower
     * when the Titan is kneeling.
     */
    private void renderBarrier(T entity, float partialTick, PoseStack poseStack, MultiBufferSource buffers) {
        float time = entity.f_19797_ + partialTick;
        // Wrapping into [0, 1) keeps the offset small as age grows; at 0.012 per tick, one full
        // scroll takes about 83 ticks.
        float scroll = (time * 0.012F) % 1.0F;
        VertexConsumer vc = buffers.m_6299_(
                RenderType.m_110436_(BARRIER_TEXTURE, scroll, scroll * 0.6F));

        // Brightness pulse applied to the blue tint.
        float pulse = 0.75F + 0.25F * Mth.m_14031_(time * 0.25F);
        float r = 0.18F * pulse;
        float g = 0.55F * pulse;
        float b = 1.0F * pulse;

        boolean kneeling = entity.isKneeling();
        float radiusH = kneeling ? 3.6F : 4.2F;  // horizontal (X/Z) radius
        float radiusV = kneeling ? 3.4F : 4.6F;  // vertical (Y) radius
        // Standing: 3.7 ± 4.6 spans about -0.9 to 8.3 blocks. Kneeling: 2.6 ± 3.4 spans -0.8 to
        // 6.0 blocks.
        float centerY = kneeling ? 2.6F : 3.7F;  // ellipsoid center above feet

        poseStack.m_85836_();
        poseStack.m_85837_(0.0, centerY, 0.0);
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();

        // Latitude/longitude quads; theta is measured from the top pole.
        for (int i = 0; i < BARRIER_LAT; i++) {
            float t0 = (float) Math.PI * i / BARRIER_LAT;
            float t1 = (float) Math.PI * (i + 1) / BARRIER_LAT;
            for (int j = 0; j < BARRIER_LON; j++) {
                float p0 = 2.0F * (float) Math.PI * j / BARRIER_LON;
                float p1 = 2.0F * (float) Math.PI * (j + 1) / BARRIER_LON;
                // Corner order is (t0,p0), (t1,p0), (t1,p1), (t0,p1), so each quad winds the same
                // way around the shell.
                barrierVertex(vc, pose, normal, t0, p0, radiusH, radiusV, r, g, b, j, i);
                barrierVertex(vc, pose, normal, t1, p0, radiusH, radiusV, r, g, b, j, i + 1);
                barrierVertex(vc, pose, normal, t1, p1, radiusH, radiusV, r, g, b, j + 1, i + 1);
                barrierVertex(vc, pose, normal, t0, p1, radiusH, radiusV, r, g, b, j + 1, i);
            }
        }
        poseStack.m_85849_();
    }

    /**
     * Emits one corner of the barrier ellipsoid. The unit-sphere direction is scaled by
     * the radii for the position and used unscaled as the normal; u/v tile the shell texture.
     */
    private static void barrierVertex(VertexConsumer vc, Matrix4f pose, Matrix3f normal,
                                      float theta, float phi, float radiusH, float radiusV,
                                      float r, float g, float b, int u, int v) {
        // At theta = 0 this gives (0, 1, 0), so the top pole sits radiusV above the center.
        float nx = Mth.m_14031_(theta) * Mth.m_14089_(phi);
        float ny = Mth.m_14089_(theta);
        float nz = Mth.m_14031_(theta) * Mth.m_14031_(phi);
        float x = nx * radiusH;
        float y = ny * radiusV;
        float z = nz * radiusH;
        // u runs 0 to 4 across the 28 columns and v runs 0 to 2 down the 14 rows, so the shell
        // texture repeats four times around and twice top to bottom.
        vc.m_252986_(pose, x, y, z)
                .m_85950_(r, g, b, 1.0F)
                .m_7421_(u * 4.0F / BARRIER_LON, v * 2.0F / BARRIER_LAT)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(normal, nx, ny, nz)
                .m_5752_();
    }

    @Override
    public void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Animate-only renders skip drawing the bones.
        if (animateOnly) return;
        super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
