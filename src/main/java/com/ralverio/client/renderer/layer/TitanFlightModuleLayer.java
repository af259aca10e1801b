/*
 * Draws a separately cached flight-module model onto a Titan while the Titan's own GeckoLib model
 * renders. When the body3 bone of a Titan with a module is reached, the layer moves to body3's
 * pivot and applies a per-class offset and scale, taken from a separate table for the jetpack. It
 * then sets the module's fan, nozzle or wing rotations from the Titan's age and flight state and
 * renders the module's root bones through the Titan renderer. For the jetpack it also stores two
 * nozzle positions on the Titan. A drawing flag and a pushed pose keep the nested render from
 * re-entering the layer or leaking transforms.
 */
package com.ralverio.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.ralverio.client.renderer.TitanRenderer;
import com.ralverio.entity.BaseTitanEntity;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.RenderUtils;

/**
 * Renders the equipped flight module's model on the Titan's back, attached to the
 * body3 bone with a per-class offset and scale, and animates the module's own bones
 * (fans, nozzles, wings) from the Titan's flight state.
 */
public class TitanFlightModuleLayer<T extends BaseTitanEntity> extends GeoRenderLayer<T> {

    /** Per-class mount configuration. The jetpack uses a smaller scale and its own docking point. */
    public record MountConfig(double offsetY, double offsetZ, float scale, float pitchDegrees) {}

    /**
     * Set only during the nested module render, so that any call back into this layer from
     * getRenderer().renderRecursively returns at once instead of drawing the module inside itself.
     */
    private boolean drawing = false;

    public TitanFlightModuleLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /**
     * Offsets are applied after moving to body3's pivot and before scaling, so they are not
     * multiplied by scale; e.g. LEGION moves 1.16 up and 1.15 along Z, then scales 2.15 times.
     * Every entry has pitch 0, so the rotation step is skipped. As a switch expression with no
     * default, it must name every TitanClass constant to compile.
     */
    private MountConfig getMountConfig(com.ralverio.entity.TitanClass titanClass) {
        return switch (titanClass) {
            case LEGION  -> new MountConfig(1.16d, 1.15d, 2.15f, 0.0F);
            case MONARCH -> new MountConfig(1.20d, 1.20d, 1.85f, 0.0F);
            case ION     -> new MountConfig(1.36d, 1.30d, 1.85f, 0.0F);
            case SCORCH  -> new MountConfig(1.01d, 1.34d, 2.15f, 0.0F);
            case RONIN   -> new MountConfig(1.38d, 1.20d, 1.70f, 0.0F);
            case NORTHSTAR -> new MountConfig(0.48d, 1.45d, 1.70f, 0.0F);
            case TONE -> new MountConfig(1.38d, 1.70d, 1.85f, 0.0F);
            case TROOPER -> new MountConfig(1.10d, 1.15d, 1.80f, 0.0F);
        };
    }

    /**
     * Used instead of getMountConfig only for ROCKET_JETPACK; its scales are smaller, e.g. LEGION
     * 1.72 rather than 2.15.
     */
    private MountConfig getJetpackMount(com.ralverio.entity.TitanClass titanClass) {
        return switch (titanClass) {
            case LEGION  -> new MountConfig(1.15d, 2.50d, 1.72f, 0.0F);
            case MONARCH -> new MountConfig(0.63d, 1.23d, 1.48f, 0.0F);
            case ION     -> new MountConfig(0.97d, 0.91d, 1.48f, 0.0F);
            case SCORCH  -> new MountConfig(0.79d, 3.36d, 1.72f, 0.0F);
            case RONIN   -> new MountConfig(1.09d, 1.02d, 1.36f, 0.0F);
            case NORTHSTAR -> new MountConfig(0.37d, 1.46d, 1.36f, 0.0F);
            case TONE -> new MountConfig(0.73d, 1.54d, 1.48f, 0.0F);
            case TROOPER -> new MountConfig(0.85d, 1.05d, 1.45f, 0.0F);
        };
    }

    @Override
    public void renderForBone(PoseStack poseStack, T titan, GeoBone bone,
                              RenderType renderType, MultiBufferSource bufferSource,
                              VertexConsumer buffer, float partialTick,
                              int packedLight, int packedOverlay) {
        if (drawing) return;
        // Only drawn for Titans with a flight module, on the body3 bone.
        if (!titan.hasFlightModule()) return;
        // Layers are offered every bone, so restricting to body3 attaches the module once per
        // Titan render and makes it follow body3's animated transform.
        if (!"body3".equals(bone.getName())) return;

        com.ralverio.entity.TitanFlightModule module = titan.getFlightModule();
        String geoPath     = module.getGeoPath();
        String texturePath = module.getTexturePath();
        // An empty model or texture path means there is nothing to draw, so the layer stops before
        // building resource locations from them.
        if (geoPath.isEmpty() || texturePath.isEmpty()) return;

        ResourceLocation geoLoc = new ResourceLocation("ralverio", geoPath);
        // Only an already baked model in GeckoLib's cache under ralverio:<geoPath> is used; a
        // missing entry yields null and the module is skipped.
        BakedGeoModel modModel = software.bernie.geckolib.cache.GeckoLibCache.getBakedModels().get(geoLoc);
        if (modModel == null) return;

        // The flag is set and the pose pushed only after every early return, so the finally block
        // always has a matching push to pop.
        drawing = true;
        poseStack.m_85836_();
        try {
            RenderUtils.translateToPivotPoint(poseStack, bone);

            MountConfig cfg = module == com.ralverio.entity.TitanFlightModule.ROCKET_JETPACK
                    ? getJetpackMount(titan.getTitanClass())
                    : getMountConfig(titan.getTitanClass());
            // The order is translate, then the optional pitch, then scale, so the offsets are in
            // pose units at body3's pivot.
            poseStack.m_85837_(0.0d, cfg.offsetY(), cfg.offsetZ());
            if (cfg.pitchDegrees() != 0.0f) {
                poseStack.m_252781_(com.mojang.math.Axis.f_252529_.m_252977_(cfg.pitchDegrees()));
            }
            // Because the uniform scale comes last, the module geometry and the nozzle points
            // below are scaled about the mount point.
            poseStack.m_85841_(cfg.scale(), cfg.scale(), cfg.scale());

            // Jetpack only: store the two nozzle points, relative to the entity render
            // translations, on the Titan.
            if (getRenderer() instanceof TitanRenderer<?> titanRenderer) {
                Matrix4f ert = titanRenderer.getEntityRenderTranslations();
                // The nozzle points are stored only when the renderer already holds entity render
                // translations; otherwise the Titan keeps its previous values.
                if (ert != null) {
                    if (module == com.ralverio.entity.TitanFlightModule.ROCKET_JETPACK) {
                        Matrix4f modulePose = new Matrix4f(poseStack.m_85850_().m_252922_());
                        // Copies are passed, so the live pose and the renderer's stored matrix
                        // stay unchanged; the result maps module-space points through the current
                        // pose and back out of the entity render translations.
                        Matrix4f toView = RenderUtils.invertAndMultiplyMatrices(modulePose, new Matrix4f(ert));

                        // Left and right nozzle points in module space.
                        Vector3f leftNozzle  = toView.transformPosition(new Vector3f( 0.40625f, -0.625f, 0.28125f));
                        // The two points mirror each other across X (±0.40625) at y -0.625 and z
                        // 0.28125 in module units, before mount scale and offset are applied by
                        // toView.
                        Vector3f rightNozzle = toView.transformPosition(new Vector3f(-0.40625f, -0.625f, 0.28125f));
                        titan.setRenderedJetNozzles(new Vec3(leftNozzle), new Vec3(rightNozzle));
                    }
                }
            }

            // A Titan that is merely airborne, such as when falling or jumping, also animates as
            // thrusting.
            boolean thrusting = titan.isFlying() || !titan.m_20096_();

            // Pose the module's own bones before rendering.
            switch (module) {
                case DRONE_LIFTER -> {
                    // Counter-rotating blade pairs: FL/RR one way, FR/RL the other.
                    // Spin is slow when grounded and fast while flying.
                    float spinSpeed = thrusting ? 1.6f : 0.35f;
                    // The angle is age in ticks plus partialTick, times the speed, in radians;
                    // e.g. at tick 100 it is 35 when grounded and 160 when thrusting. The
                    // rotations are written onto the shared cached model right before it is drawn,
                    // so each Titan applies its own values, and missing bones are skipped.
                    float spin = (titan.f_19797_ + partialTick) * spinSpeed;
                    modModel.getBone("fan_fl").ifPresent(b -> b.setRotY( spin));
                    modModel.getBone("fan_fr").ifPresent(b -> b.setRotY(-spin));
                    modModel.getBone("fan_rl").ifPresent(b -> b.setRotY(-spin));
                    modModel.getBone("fan_rr").ifPresent(b -> b.setRotY( spin));
                }
                case ROCKET_JETPACK -> {
                    // Slight pitch wobble on the nozzles while flying.
                    if (thrusting) {
                        // The nozzles swing ±0.06 rad around a 0.12 tilt in opposite directions;
                        // when not thrusting, both are reset to 0 so a previous pose does not stay
                        // on the shared model.
                        float wobble = (float) Math.sin((titan.f_19797_ + partialTick) * 0.25f) * 0.06f;
                        modModel.getBone("nozzle_left").ifPresent(b -> b.setRotX(0.12f + wobble));
                        modModel.getBone("nozzle_right").ifPresent(b -> b.setRotX(0.12f - wobble));
                    } else {
                        modModel.getBone("nozzle_left").ifPresent(b -> b.setRotX(0.0f));
                        modModel.getBone("nozzle_right").ifPresent(b -> b.setRotX(0.0f));
                    }
                }
                case VTOL_GLIDE -> {
                    if (thrusting) {
                        // The wings roll ±0.08 rad with a slower ±0.02 flex and a fixed ±0.05 yaw;
                        // when not thrusting, all of these are zeroed.
                        float flex = (float) Math.sin((titan.f_19797_ + partialTick) * 0.15f) * 0.02f;
                        modModel.getBone("left_wing").ifPresent(b -> { b.setRotZ(-0.08f + flex); b.setRotY(0.05f); });
                        modModel.getBone("right_wing").ifPresent(b -> { b.setRotZ( 0.08f - flex); b.setRotY(-0.05f); });
                    } else {
                        modModel.getBone("left_wing").ifPresent(b -> { b.setRotZ(0.0f); b.setRotY(0.0f); });
                        modModel.getBone("right_wing").ifPresent(b -> { b.setRotZ(0.0f); b.setRotY(0.0f); });
                    }
                }
            }

            // The same render type factory as TitanRenderer.getRenderType is used, here with the
            // module's own texture.
            RenderType modType = RenderType.m_110458_(new ResourceLocation("ralverio", texturePath));
            VertexConsumer modBuffer = bufferSource.m_6299_(modType);

            // Render every top-level bone of the module model.
            List<GeoBone> roots = modModel.topLevelBones();
            if (roots != null && !roots.isEmpty()) {
                for (GeoBone rootBone : roots) {
                    // The hidden flag is cleared first, since it lives on the shared cached bone.
                    rootBone.setHidden(false);
                    getRenderer().renderRecursively(poseStack, titan, rootBone,
                            modType, bufferSource, modBuffer,
                            false, partialTick, packedLight, packedOverlay, 1f, 1f, 1f, 1f);
                }
            } else {
                // Fallback for single-root models — try "root", then "docking_mount".
                modModel.getBone("root")
                        .or(() -> modModel.getBone("docking_mount"))
                        .ifPresent(b -> {
                            // If neither root nor docking_mount exists, nothing is drawn.
                            b.setHidden(false);
                            getRenderer().renderRecursively(poseStack, titan, b,
                                    modType, bufferSource, modBuffer,
                                    false, partialTick, packedLight, packedOverlay, 1f, 1f, 1f, 1f);
                        });
            }
        } finally {
            // This runs on every exit after the push, exceptions included. It then requests the
            // Titan's own renderType from bufferSource again, so the caller's buffer is active
            // after the module's type was used.
            poseStack.m_85849_();
            drawing = false;
            bufferSource.m_6299_(renderType);
        }
    }
}
