/*
 * Shapes the local player's view from two decaying values: trauma drives a noise-based shake on
 * pitch, yaw and roll for any player, and recoil tilts pitch only while riding a BaseTitanEntity.
 * addTrauma and addRecoil raise them, the client tick decays them, and the camera-angle handler
 * reads them with partial-tick blending. Outside first person while riding, the camera is pushed
 * out through cached reflective calls, and riding players are not rendered.
 */
package com.ralverio.client;

import com.ralverio.RalveRioMod;
import com.ralverio.entity.BaseTitanEntity;

import java.lang.reflect.Method;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

/** Camera shake, recoil and titan-riding view handling. */
@Mod.EventBusSubscriber(modid = "ralverio", value = Dist.CLIENT)
public final class CockpitCamera {

    private static final double THIRD_PERSON_EXTRA_DISTANCE = 7.0D;

    /**
     * Kept in 0..1; shake strength is its square, so small values barely show.
     */
    private static float trauma = 0.0F;
    private static float recoil = 0.0F;
    private static float recoilPrev = 0.0F;

    private static Method cameraMove;
    private static Method cameraMaxZoom;
    private static boolean reflectionFailed = false;

    private CockpitCamera() {
    }

    /** Add screen shake. Clamped to 1.0. */
    public static void addTrauma(float amount) {
        trauma = Math.min(1.0F, trauma + amount);
    }

    /** Add quick vertical recoil in degrees. */
    public static void addRecoil(float degrees) {
        recoil = Math.min(6.0F, recoil + degrees);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // Example: from 1.0, losing 0.045 per tick reaches 0 after 23 ticks.
        trauma = Math.max(0.0F, trauma - 0.045F);
        recoilPrev = recoil;
        // recoilPrev keeps last tick's value so frames can blend between ticks; a full 6 degrees
        // falls to about 3.72, then 2.31.
        recoil *= 0.62F;
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null) {
            return;
        }

        float time = (float) (player.f_19797_ + event.getPartialTick());
        // Squaring makes trauma 0.5 give 0.25, so pitch moves at most 1 degree since noise stays
        // within -1..1; below trauma 0.01 the shake is skipped.
        float shake = trauma * trauma;
        if (shake > 0.0001F) {
            event.setPitch(event.getPitch() + shake * 4.0F * noise(time * 1.9F, 1.3F));
            event.setYaw(event.getYaw() + shake * 2.5F * noise(time * 1.7F, 7.1F));
            event.setRoll(event.getRoll() + shake * 3.0F * noise(time * 2.3F, 3.7F));
        }

        if (!(player.m_20202_() instanceof BaseTitanEntity)) {
            return;
        }

        // Blends last and current recoil by partial tick so the kick eases smoothly when frames
        // outnumber ticks.
        float kick = recoilPrev + (recoil - recoilPrev) * (float) event.getPartialTick();
        event.setPitch(event.getPitch() - kick);

        if (mc.f_91066_.m_92176_() != CameraType.FIRST_PERSON) {
            pullBack(event.getCamera(), mc.f_91066_.m_92176_() == CameraType.THIRD_PERSON_FRONT);
        }
    }

    private static void pullBack(Camera camera, boolean front) {
        // After one failed lookup or call the offset is never tried again, so the warning below
        // logs once.
        if (reflectionFailed) {
            return;
        }
        try {
            if (cameraMove == null) {
                cameraMove = ObfuscationReflectionHelper.findMethod(Camera.class, "m_90568_",
                        double.class, double.class, double.class);
                cameraMaxZoom = ObfuscationReflectionHelper.findMethod(Camera.class, "m_90566_",
                        double.class);
            }
            // The result for 7.0 is negated and passed as the first of three offsets to the move
            // method, with the other two zero.
            double extra = (double) cameraMaxZoom.invoke(camera, THIRD_PERSON_EXTRA_DISTANCE);
            cameraMove.invoke(camera, -extra, 0.0D, 0.0D);
        } catch (Exception e) {
            reflectionFailed = true;
            RalveRioMod.LOGGER.warn("Titan third-person camera offset unavailable", e);
        }
    }

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        if (event.getEntity().m_20202_() instanceof BaseTitanEntity) {
            // Cancels rendering for any player riding a titan, not only the local one.
            event.setCanceled(true);
        }
    }

    private static float noise(float t, float seed) {
        // Weights 0.6 and 0.4 keep the result within -1..1, and the different seeds keep the three
        // axes from moving in step.
        return (float) (Math.sin(t + seed) * 0.6 + Math.sin(t * 2.7 + seed * 1.9) * 0.4);
    }
}
