/*
 * Turns client input into server packets and HUD changes while the local player rides a
 * BaseMechEntity. onKeyInput handles one-shot actions per key event, with time-based debounce for
 * kneel and a two-press confirmation for eject. onClientTick streams held state each tick: the
 * static sprint and jump flags on BaseTitanEntity, flight thrust sent only when it changes, and a
 * fire packet aimed at the point crosshairTarget finds. onInteraction and onRenderGuiOverlayPre
 * cancel attacks and vanilla overlays while mounted. registerKeys has no @SubscribeEvent
 * annotation, so the nine mappings are registered only when it is called with that event.
 */
package com.ralverio.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.ralverio.entity.BaseMechEntity;
import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.MechState;
import com.ralverio.network.MechControlC2SPacket;
import com.ralverio.network.MechEjectC2SPacket;
import com.ralverio.network.ModNetworking;
import com.ralverio.network.TitanFireC2SPacket;
import com.ralverio.network.TitanWeaponActionC2SPacket;

import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "ralverio", value = Dist.CLIENT)
public class KeyInputHandler {

    public static final String KEY_CATEGORY_TITAN = "key.category.ralverio";

    public static final KeyMapping KEY_EJECT = new KeyMapping(
            "key.ralverio.eject", InputConstants.Type.KEYSYM,
            88, KEY_CATEGORY_TITAN);

    public static final KeyMapping KEY_FIRE = new KeyMapping(
            "key.ralverio.fire", InputConstants.Type.KEYSYM,
            71, KEY_CATEGORY_TITAN);

    public static final KeyMapping KEY_MELEE = new KeyMapping(
            "key.ralverio.melee", InputConstants.Type.KEYSYM,
            70, KEY_CATEGORY_TITAN);

    public static final KeyMapping KEY_DEFENSE = new KeyMapping(
            "key.ralverio.defense", InputConstants.Type.KEYSYM,
            67, KEY_CATEGORY_TITAN);

    public static final KeyMapping KEY_CORE = new KeyMapping(
            "key.ralverio.core", InputConstants.Type.KEYSYM,
            86, KEY_CATEGORY_TITAN);

    public static final KeyMapping KEY_KNEEL = new KeyMapping(
            "key.ralverio.kneel", InputConstants.Type.KEYSYM,
            90, KEY_CATEGORY_TITAN);

    public static final KeyMapping KEY_RELOAD = new KeyMapping(
            "key.ralverio.reload", InputConstants.Type.KEYSYM,
            82, KEY_CATEGORY_TITAN);

    public static final KeyMapping KEY_HOLSTER = new KeyMapping(
            "key.ralverio.holster", InputConstants.Type.KEYSYM,
            72, KEY_CATEGORY_TITAN);

    public static final KeyMapping KEY_SALUTE = new KeyMapping(
            "key.ralverio.salute", InputConstants.Type.KEYSYM,
            74, KEY_CATEGORY_TITAN);

    // Lokalny cooldown przyciśnięcia klawisza kneel (Z).
    // Nie wysyłamy pakietu kneel, jeśli minęło za mało czasu od ostatniego wciśnięcia.
    private static final long KNEEL_DEBOUNCE_MS = 1500L;
    /**
     * Starts at 0, so the first kneel press always passes the debounce check, because the current
     * epoch time is far past 1500 ms.
     */
    private static long lastKneelPressMs = 0L;

    // Czas pierwszego wciśnięcia X — drugie wciśnięcie w ciągu 1,5 s potwierdza eject
    private static long lastEjectPressMs = 0L;

    /**
     * Each key event consumes every mounted mapping in turn; the early return while mounted keeps
     * the on-foot draining below from running.
     */
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        if (mc.f_91074_.m_20202_() instanceof BaseMechEntity) {
            if (mc.f_91066_.f_92089_.m_90859_()) {
                // A titan with a flight module gets its thrust from the change-based
                // FLIGHT_START/STOP logic in onClientTick, so no control packet is sent here for
                // it.
                boolean hasFlight = mc.f_91074_.m_20202_() instanceof BaseTitanEntity titan
                        && titan.hasFlightModule();
                if (!hasFlight) {
                    float forward = mc.f_91074_.f_20902_;
                    float strafe = mc.f_91074_.f_20900_;
                    // Carries the player's current forward and strafe input with only the third
                    // flag set.
                    ModNetworking.sendToServer(new MechControlC2SPacket(forward, strafe, true, false, false, false, false, false));
                }
            }
            if (KEY_KNEEL.m_90859_()) {
                // Empties any further queued clicks, so a burst of presses yields at most one
                // kneel packet per event.
                while (KEY_KNEEL.m_90859_()) {}
                long now = System.currentTimeMillis();
                // Presses at 10000 and 11000 ms are 1000 ms apart, so the second is ignored and
                // the stored time stays 10000; a press at 11600 is 1600 ms later and sends.
                // Key-repeat events never send.
                if (now - lastKneelPressMs >= KNEEL_DEBOUNCE_MS && event.getAction() != GLFW.GLFW_REPEAT) {
                    lastKneelPressMs = now;
                    ModNetworking.sendToServer(new MechControlC2SPacket(0, 0, false, false, false, false, false, true));
                }
            }
            // Matches the raw event against the f_92090_ mapping; this only shows a message and
            // plays a sound, and the event itself is not cancelled here.
            if (event.getAction() == GLFW.GLFW_PRESS && mc.f_91066_.f_92090_.m_90832_(event.getKey(), event.getScanCode())
                    && mc.f_91074_.m_20202_() instanceof BaseTitanEntity titan && !titan.isSitting()) {
                mc.f_91074_.m_5661_(Component.m_237115_("message.ralverio.must_kneel_first"), true);
                mc.f_91074_.m_5496_(SoundEvents.f_12209_.get(), 1.0f, 0.6f);
            }
            if (KEY_RELOAD.m_90859_()) {
                ModNetworking.sendToServer(new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.RELOAD));
            }
            if (KEY_HOLSTER.m_90859_()) {
                ModNetworking.sendToServer(new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.TOGGLE_LOWERED));
            }
            // With max health 100, health 20 gives 20 <= 20, so the eject is immediate. At health
            // 50, a first press at 5000 ms prompts and records 5000. A second press at 6000 ms is
            // inside 1500 ms and ejects. A second press at 7000 ms prompts again instead.
            if (KEY_EJECT.m_90859_()) {
                // Stan krytyczny (DOOMED lub HP <= 20%) = natychmiastowy eject bez potwierdzenia
                boolean critical = mc.f_91074_.m_20202_() instanceof BaseMechEntity mech
                        && (mech.getMechState() == MechState.DOOMED
                        || mech.m_21223_() <= mech.m_21233_() * 0.20F);
                long now = System.currentTimeMillis();
                if (!critical && (now - lastEjectPressMs >= 1500L)) {
                    lastEjectPressMs = now;
                    mc.f_91074_.m_5661_(
                            Component.m_237110_("message.ralverio.eject_confirm", KEY_EJECT.getKey().m_84875_()),
                            true);
                    mc.f_91074_.m_5496_(SoundEvents.f_12216_.get(), 1.0f, 0.5f);
                } else {
                    // Clearing the stamp means the next press after an eject starts a fresh
                    // confirmation rather than counting as the second press.
                    lastEjectPressMs = 0L;
                    ModNetworking.sendToServer(new MechEjectC2SPacket());
                }
            }
            // Defense, core and melee each send zero movement with exactly one flag set, in a
            // distinct position per key.
            if (KEY_DEFENSE.m_90859_()) {
                ModNetworking.sendToServer(new MechControlC2SPacket(0, 0, false, false, true, false, false, false));
            }
            if (KEY_CORE.m_90859_()) {
                ModNetworking.sendToServer(new MechControlC2SPacket(0, 0, false, false, false, true, false, false));
            }
            if (KEY_MELEE.m_90859_()) {
                ModNetworking.sendToServer(new MechControlC2SPacket(0, 0, false, false, false, false, true, false));
            }
            if (KEY_SALUTE.m_90859_()) {
                ModNetworking.sendToServer(new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.SALUTE));
            }
            return;
        }
        // On foot these keys do nothing, so their presses are dropped here; none is left queued
        // to act, or to confirm an eject, once the player boards.
        for (KeyMapping key : new KeyMapping[] {mc.f_91066_.f_92089_, KEY_EJECT, KEY_MELEE, KEY_DEFENSE,
                KEY_CORE, KEY_KNEEL, KEY_RELOAD, KEY_HOLSTER, KEY_SALUTE}) {
            // Loops until m_90859_ returns false for each mapping.
            while (key.m_90859_()) {}
        }
    }

    /**
     * Last thrust state sent to the server; it starts false, so no FLIGHT_STOP goes out until a
     * FLIGHT_START has been sent.
     */
    private static boolean lastFlightThrust = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase runs, so the work happens once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        boolean piloting = mc.f_91074_ != null && mc.f_91074_.m_20202_() instanceof BaseMechEntity;

        // Rewritten every tick and forced false when not piloting, so the flags cannot stay set
        // after dismounting.
        BaseTitanEntity.clientSprintHeld = piloting && mc.f_91066_.f_92091_.m_90857_();
        BaseTitanEntity.clientJumpHeld = piloting && mc.f_91066_.f_92089_.m_90857_();

        // Flight thrust toggle: wysyłaj przy zmianie stanu spacji (nie przy każdym ticku)
        boolean flightThrust = piloting
                && mc.f_91074_.m_20202_() instanceof BaseTitanEntity titan
                && titan.hasFlightModule()
                && mc.f_91066_.f_92089_.m_90857_();
        // Holding the key for 40 ticks sends one FLIGHT_START and one FLIGHT_STOP. Dismounting
        // while the key is held turns flightThrust false, which also sends FLIGHT_STOP.
        if (flightThrust != lastFlightThrust) {
            lastFlightThrust = flightThrust;
            ModNetworking.sendToServer(new TitanWeaponActionC2SPacket(flightThrust
                    ? TitanWeaponActionC2SPacket.FLIGHT_START : TitanWeaponActionC2SPacket.FLIGHT_STOP));
        }

        // Placed after the flight block, so thrust changes are still sent when f_91080_ is
        // non-null, while firing is skipped.
        if (!piloting || mc.f_91080_ != null) return;
        // Przytrzymanie ataku lub klawisza ognia = strzał w każdym ticku
        if (mc.f_91066_.f_92096_.m_90857_() || KEY_FIRE.m_90857_()) {
            // Sends one packet per tick while the key is held, each with a freshly traced target.
            ModNetworking.sendToServer(new TitanFireC2SPacket(crosshairTarget(mc)));
        }
    }

    /** Punkt trafienia ze środka ekranu: start w kamerze (1st-person) / przed mechem (3rd), kolizja z blokami i bytami. */
    private static Vec3 crosshairTarget(Minecraft mc) {
        // The ray length in world units, before it is shortened by any block hit.
        final double range = 160.0D;
        Vector3f look = mc.f_91063_.m_109153_().m_253058_();
        Vec3 dir = new Vec3(look.x(), look.y(), look.z());
        Vec3 cam = mc.f_91063_.m_109153_().m_90583_();
        // w 3rd person start przesunięty o odległość kamery do mecha wzdłuż kierunku patrzenia
        Entity titan = mc.f_91074_.m_20202_();
        Vec3 from = cam;
        if (mc.f_91066_.m_92176_() != CameraType.FIRST_PERSON && titan != null) {
            // The titan's position measured along the look ray; 3 units are added so the ray
            // starts past the mech. A titan 8 units ahead gives a start 11 units ahead, and a
            // titan behind the camera clamps to the camera itself.
            double distToTitan = titan.m_20182_().m_82546_(cam).m_82526_(dir);
            from = cam.m_82549_(dir.m_82490_(Math.max(0, distToTitan + 3.0D)));
        }
        Vec3 to = from.m_82549_(dir.m_82490_(range));
        BlockHitResult block = mc.f_91073_.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, mc.f_91074_));
        // Cuts the ray at the first solid block, so the entity search cannot reach through walls.
        if (block.m_6662_() != HitResult.Type.MISS) to = block.m_82450_();
        // Searches a box around the segment, grown by 1 on each side, skipping the ridden mech and
        // the player. The hit entity's point wins over the block or end point.
        EntityHitResult hit = ProjectileUtil.m_37287_(
                mc.f_91074_, from, to, new AABB(from, to).m_82400_(1.0D),
                e -> e != titan && e != mc.f_91074_ && e.m_6087_() && !e.m_5833_(), from.m_82557_(to));
        return hit != null ? hit.m_82450_() : to;
    }

    /** Pilotując mecha, lewy klik nie atakuje ani nie niszczy bloków. */
    @SubscribeEvent
    public static void onInteraction(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft mc = Minecraft.m_91087_();
        // Only attack triggers are cancelled; other interaction triggers pass through unchanged.
        if (mc.f_91074_ != null && mc.f_91074_.m_20202_() instanceof BaseMechEntity && event.isAttack()) {
            event.setCanceled(true);
            event.setSwingHand(false);   // bez animacji ręki
        }
    }

    @SubscribeEvent
    public static void onRenderGuiOverlayPre(RenderGuiOverlayEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91074_.m_20202_() instanceof BaseMechEntity) {
            // Matching uses the path alone with the namespace ignored, so any overlay whose path
            // contains "mount" is hidden, whichever mod registered it.
            ResourceLocation id = event.getOverlay().id();
            String path = id.m_135815_();
            // Ukrywamy vanilla zdrowie wierzchowca, jump bar i pozostałe nakładki "mount".
            if (path.equals("mount_health") || path.equals("jump_bar")
                    || path.contains("mount")) {
                event.setCanceled(true);
            }
            // Schowaj vanilla gracza: heart-y, food-y, armor-y, air-bubble
            if (path.equals("player_health") || path.equals("food_level") ||
                    path.equals("armor_level") || path.equals("air_level") ) {
                event.setCanceled(true);
            }
        }
    }

    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // KEY_FIRE is registered here too, although onKeyInput never reads it; onClientTick polls
        // it as a held key.
        event.register(KEY_EJECT);
        event.register(KEY_FIRE);
        event.register(KEY_MELEE);
        event.register(KEY_DEFENSE);
        event.register(KEY_CORE);
        event.register(KEY_KNEEL);
        event.register(KEY_RELOAD);
        event.register(KEY_HOLSTER);
        event.register(KEY_SALUTE);
    }
}
