package com.ralverio.client.cockpit;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.TitanClass;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoObjectRenderer;

/**
 * Draws the in-cockpit view whenever the local player is riding a titan in
 * first person: the cabin parts plus the chassis' first-person arms, in place
 * of the vanilla hands.
 */
@Mod.EventBusSubscriber(modid = "ralverio", value = Dist.CLIENT)
public final class CockpitViewRenderer {

    private static final float EYE_HEIGHT_PX = 27.6F;

    private static final GeoObjectRenderer<CockpitPart> RENDERER =
            new GeoObjectRenderer<CockpitPart>(new CockpitModel()) {
                @Override
                public RenderType getRenderType(CockpitPart animatable, ResourceLocation texture,
                                                @Nullable MultiBufferSource bufferSource, float partialTick) {
                    return RenderType.m_110458_(texture);
                }
            };

    /**
     * There is one arms part per chassis, made on first use, so each keeps its own controllers,
     * clip keys and melee serial.
     */
    private static final Map<TitanClass, CockpitPart> ARMS = new EnumMap<>(TitanClass.class);
    /**
     * The cabin's model, texture and sway clip names ignore the chassis, so this one pair serves
     * every titan.
     */
    private static final CockpitPart CABIN_BASE = new CockpitPart(CockpitPart.Kind.CABIN_BASE, TitanClass.ION);
    private static final CockpitPart CABIN_FRAME = new CockpitPart(CockpitPart.Kind.CABIN_FRAME, TitanClass.ION);

    private CockpitViewRenderer() {
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.m_92176_() != CameraType.FIRST_PERSON) return;
        if (!(mc.f_91074_.m_20202_() instanceof BaseTitanEntity titan)) return;

        // The vanilla hands are replaced by the cockpit view, drawn once for the main hand.
        event.setCanceled(true);
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        // Keep the cockpit lit to at least block light 9.
        int block = Math.max(9, LightTexture.m_109883_(event.getPackedLight()));
        int sky = LightTexture.m_109894_(event.getPackedLight());
        int light = LightTexture.m_109885_(block, sky);

        PoseStack pose = event.getPoseStack();
        // This is paired with the pop at the end, so every transform below, the arm lowering
        // included, is undone before returning.
        pose.m_85836_();
        // Turn the models to face the view and drop them so the eye sits inside the cabin.
        pose.m_252781_(Axis.f_252436_.m_252977_(180F));
        pose.m_252880_(0F, -EYE_HEIGHT_PX / 16F, 0F);
        pose.m_252880_(-0.5F, -0.51F, -0.5F);

        MultiBufferSource buffers = event.getMultiBufferSource();
        // The cabin is drawn before the arm transform, so only the arms move with the blend.
        RENDERER.render(pose, CABIN_BASE, buffers, null, null, light);
        RENDERER.render(pose, CABIN_FRAME, buffers, null, null, light);

        // The arms follow the chassis of the active weapon, or the titan's own without one.
        TitanClass rig = titan.hasWeapon() ? titan.getActiveWeapon().getFactoryChassis() : titan.getTitanClass();
        CockpitPart arms = ARMS.computeIfAbsent(rig, c -> new CockpitPart(CockpitPart.Kind.ARMS, c));
        float lower = titan.getLowerBlend(event.getPartialTick());
        // A blend near zero skips the extra transform altogether.
        if (lower > 0.001F) {
            // Lower the arms and tip them by the blend amount.
            pose.m_252880_(0F, -0.9F * lower, 0.25F * lower);
            pose.m_252781_(Axis.f_252529_.m_252977_(-28F * lower));
        }
        RENDERER.render(pose, arms, buffers, null, null, light);
        pose.m_85849_();
    }
}
