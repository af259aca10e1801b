/*
 * Turns titan entity events, step keyframes and per-tick movement flags into client-side
 * particles, sounds and camera shake. onSoundKeyframe, onEntityEvent, thrusterTick and onLanding
 * each read the titan's position, yaw and random source and spawn effects into its level. Most of
 * them also feed CockpitCamera through shakeNearby or isPilot. Both helpers compare the local
 * player's m_20202_() with the titan, so that player gets the full shake and others get a
 * distance-scaled share. The eject event also queues a launch in CockpitState. The class keeps no
 * state of its own.
 */
package com.ralverio.client;

import com.ralverio.client.cockpit.CockpitState;
import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.TitanClass;
import com.ralverio.sound.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Client-side visual reactions to titan actions: thruster plumes, footstep
 * debris and tremors, landing rings, weapon fire, impact bursts and the
 * cockpit eject, plus the matching camera kick. Driven by entity events and
 * sound keyframes.
 */
public final class TitanClientEffects {

    /**
     * Private so the class is used only through its static methods.
     */
    private TitanClientEffects() {
    }

    /**
     * Acts only on effect names containing "step"; any other keyframe name, or null, is ignored.
     */
    public static void onSoundKeyframe(BaseTitanEntity titan, String effect) {
        if (effect == null || !effect.contains("step")) {
            return;
        }
        Level level = titan.m_9236_();
        // Nothing is spawned unless level.f_46443_ is set and titan.m_20096_() is true.
        if (!level.f_46443_ || !titan.m_20096_()) {
            return;
        }
        // The keyframe name picks the gait and foot: "run_step_left" gives a running left step,
        // and "step_right" gives a walking right step.
        boolean run = effect.startsWith("run_");
        boolean left = effect.endsWith("left");
        TitanClass c = titan.getTitanClass();

        // 0.017453292 is π/180, so the yaw is converted from degrees to radians. With yaw 0,
        // forward (fx, fz) is (0, 1) and (rx, rz) is (-1, 0).
        float yawRad = titan.f_20883_ * 0.017453292F;
        double side = left ? -1 : 1;
        double fx = -Math.sin(yawRad);
        double fz = Math.cos(yawRad);
        double rx = -Math.cos(yawRad);
        double rz = -Math.sin(yawRad);
        // (rx, rz) points to the titan's right: the right foot sits 1.1 along it and the left foot
        // 1.1 the opposite way. Both are 0.6 ahead of the titan's position.
        double footX = titan.m_20185_() + rx * side * 1.1 + fx * 0.6;
        double footZ = titan.m_20189_() + rz * side * 1.1 + fz * 0.6;
        double footY = titan.m_20186_();

        // Heavier classes step louder and lower. For LEGION (weight 1.25), a walk gives volume 1.6
        // × 1.25 = 2.0 and a base pitch of 1.12 − 0.3125 = 0.8075, plus a random term scaled by
        // 0.1.
        float weight = weightOf(c);
        float volume = (run ? 2.0F : 1.6F) * weight;
        float pitch = (1.12F - 0.25F * weight) + titan.m_217043_().m_188501_() * 0.1F;
        level.m_7785_(footX, footY, footZ, ModSounds.TITAN_STEP.get(), SoundSource.NEUTRAL, volume, pitch, false);

        // Footfall debris, kicked off the actual ground block.
        BlockState ground = level.m_8055_(BlockPos.m_274561_(footX, footY - 0.2, footZ));
        RandomSource r = titan.m_217043_();
        // Blocks with an INVISIBLE render shape produce no debris, though the sound and shake
        // still play.
        if (ground.m_60799_() != RenderShape.INVISIBLE) {
            int count = run ? 14 : 8;
            for (int i = 0; i < count; i++) {
                level.m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, ground),
                        footX + (r.m_188500_() - 0.5) * 1.4, footY + 0.1, footZ + (r.m_188500_() - 0.5) * 1.4,
                        (r.m_188500_() - 0.5) * 0.3, 0.15 + r.m_188500_() * 0.2, (r.m_188500_() - 0.5) * 0.3);
            }
        }
        if (run) {
            level.m_7106_(ParticleTypes.f_123759_, footX, footY + 0.2, footZ, 0, 0.02, 0);
        }
        // For a LEGION walk the tremor strength is 0.22 × 1.25 = 0.275. shakeNearby then decides
        // how much of it reaches the local player within 18 blocks.
        float base = (run ? 0.32F : 0.22F) * weight;
        shakeNearby(titan, base, 18.0);
    }

    public static void onEntityEvent(BaseTitanEntity titan, byte id) {
        Level level = titan.m_9236_();
        RandomSource r = titan.m_217043_();
        switch (id) {
            case BaseTitanEntity.EVENT_MELEE_IMPACT -> {
                // Burst in front of the titan at upper-body height.
                float yawRad = titan.f_20883_ * 0.017453292F;
                // Same forward vector as in onSoundKeyframe, so the burst lands 3.5 blocks ahead;
                // at yaw 0 that is (x, z + 3.5).
                double x = titan.m_20185_() - Math.sin(yawRad) * 3.5;
                double z = titan.m_20189_() + Math.cos(yawRad) * 3.5;
                for (int i = 0; i < 16; i++) {
                    level.m_7106_(ParticleTypes.f_123797_, x, titan.m_20186_() + 2.5 + r.m_188500_(), z,
                            r.m_188500_() - 0.5, r.m_188500_() * 0.5, r.m_188500_() - 0.5);
                }
                level.m_7106_(ParticleTypes.f_123813_, x, titan.m_20186_() + 3.0, z, 0, 0, 0);
                shakeNearby(titan, 0.7F, 10.0);
            }
            case BaseTitanEntity.EVENT_WEAPON_FIRE -> {
                Vec3 m = titan.getMuzzlePosition();
                level.m_7106_(ParticleTypes.f_123747_, m.f_82479_, m.f_82480_, m.f_82481_, 0, 0, 0);
                for (int i = 0; i < 4; i++) {
                    level.m_7106_(ParticleTypes.f_123762_, m.f_82479_, m.f_82480_, m.f_82481_,
                            (r.m_188500_() - 0.5) * 0.08, 0.04, (r.m_188500_() - 0.5) * 0.08);
                }
                // Recoil goes to the camera only when the local player's m_20202_() is this titan;
                // bystanders see only the muzzle particles.
                if (isPilot(titan)) {
                    CockpitCamera.addRecoil(recoilOf(titan.getTitanClass()));
                }
            }
            case BaseTitanEntity.EVENT_DASH -> {
                float yawRad = titan.f_20883_ * 0.017453292F;
                // (bx, bz) is the negated forward vector, so it points behind the titan. Particles
                // sit 1.2 behind it, scatter along the perpendicular (bz, −bx), and drift further
                // backward.
                double bx = Math.sin(yawRad);
                double bz = -Math.cos(yawRad);
                for (int i = 0; i < 24; i++) {
                    double spread = (r.m_188500_() - 0.5) * 1.6;
                    // Every third particle (8 of the 24) uses the first type; the other 16 use the
                    // second.
                    level.m_7106_(i % 3 == 0 ? ParticleTypes.f_123744_ : ParticleTypes.f_123796_,
                            titan.m_20185_() + bx * 1.2 + bz * spread,
                            titan.m_20186_() + 3.6 + r.m_188500_(),
                            titan.m_20189_() + bz * 1.2 - bx * spread,
                            bx * 0.35, -0.05, bz * 0.35);
                }
                if (isPilot(titan)) {
                    CockpitCamera.addTrauma(0.35F);
                }
            }
            case BaseTitanEntity.EVENT_EMBARK -> {
                if (isPilot(titan)) {
                    CockpitCamera.addTrauma(0.2F);
                }
            }
            case BaseTitanEntity.EVENT_MELEE_SWING -> {
                if (isPilot(titan)) {
                    CockpitCamera.addTrauma(0.12F);
                }
            }
            case BaseTitanEntity.EVENT_JUMP -> {
                // The particles form a ring of radius 1.2 around the feet, each moving outward
                // along its own angle. Indices 0, 4, …, 28 (8 of 30) use the first type.
                for (int i = 0; i < 30; i++) {
                    double a = r.m_188500_() * Math.PI * 2;
                    level.m_7106_(i % 4 == 0 ? ParticleTypes.f_123744_ : ParticleTypes.f_123796_,
                            titan.m_20185_() + Math.cos(a) * 1.2, titan.m_20186_() + 0.3, titan.m_20189_() + Math.sin(a) * 1.2,
                            Math.cos(a) * 0.35, 0.02, Math.sin(a) * 0.35);
                }
                if (isPilot(titan)) {
                    CockpitCamera.addTrauma(0.3F);
                }
            }
            case BaseTitanEntity.EVENT_EJECT -> {
                // Cockpit eject: burst at cockpit height.
                double y = titan.m_20186_() + titan.getTitanClass().getCockpitEyeY(titan.isKneeling());
                for (int i = 0; i < 30; i++) {
                    level.m_7106_(i % 2 == 0 ? ParticleTypes.f_123744_ : ParticleTypes.f_123755_,
                            titan.m_20185_(), y, titan.m_20189_(),
                            (r.m_188500_() - 0.5) * 0.5, 0.3 + r.m_188500_() * 0.4, (r.m_188500_() - 0.5) * 0.5);
                }
                level.m_7106_(ParticleTypes.f_123813_, titan.m_20185_(), y, titan.m_20189_(), 0, 0, 0);
                // This trauma is applied whatever the local player's relation to the titan, unlike
                // the other cases here, which check isPilot first.
                CockpitCamera.addTrauma(0.8F);
                if (isPilot(titan)) {
                    // Launch the pilot upward and slightly forward.
                    float yawRadEject = titan.m_146908_() * 0.017453292F;
                    CockpitState.queueEjectLaunch(-Math.sin(yawRadEject) * 0.6, 2.4, Math.cos(yawRadEject) * 0.6);
                }
            }
            default -> {
            }
        }
    }

    /** Per-tick thruster plumes for dashing, airborne and sprinting titans. */
    public static void thrusterTick(BaseTitanEntity titan, boolean dashing, boolean airborne, boolean sprinting) {
        Level level = titan.m_9236_();
        RandomSource r = titan.m_217043_();
        // Thruster offsets use m_146908_() yaw. (bx, bz) points behind the titan and (rx, rz)
        // sideways, so side −1 and 1 place two nozzles mirrored across its centre.
        float yawRad = titan.m_146908_() * 0.017453292F;
        double bx = Math.sin(yawRad);
        double bz = -Math.cos(yawRad);
        double rx = -Math.cos(yawRad);
        double rz = -Math.sin(yawRad);
        // Nozzles drop from 4.0 to 2.6 above the titan's position while it kneels. Every plume
        // below is placed relative to this height.
        double backY = titan.m_20186_() + (titan.isKneeling() ? 2.6 : 4.0);

        if (dashing) {
            // Each dash tick emits 4 particles per nozzle, 8 in total. They sit 1.3 behind and 0.7
            // to either side, and are pushed backward at 0.45.
            for (int side = -1; side <= 1; side += 2) {
                double x = titan.m_20185_() + bx * 1.3 + rx * side * 0.7;
                double z = titan.m_20189_() + bz * 1.3 + rz * side * 0.7;
                for (int i = 0; i < 2; i++) {
                    level.m_7106_(ParticleTypes.f_123744_, x, backY, z,
                            bx * 0.45 + (r.m_188500_() - 0.5) * 0.08,
                            -0.02,
                            bz * 0.45 + (r.m_188500_() - 0.5) * 0.08);
                }
                level.m_7106_(ParticleTypes.f_123745_, x, backY, z, bx * 0.25, 0, bz * 0.25);
                level.m_7106_(ParticleTypes.f_123755_, x + bx * 0.6, backY, z + bz * 0.6, bx * 0.1, 0.02, bz * 0.1);
            }
        }
        if (airborne) {
            // Downward jets while airborne.
            for (int side = -1; side <= 1; side += 2) {
                double x = titan.m_20185_() + bx * 0.9 + rx * side * 0.6;
                double z = titan.m_20189_() + bz * 0.9 + rz * side * 0.6;
                level.m_7106_(ParticleTypes.f_123744_, x, backY - 0.4, z,
                        (r.m_188500_() - 0.5) * 0.05, -0.5, (r.m_188500_() - 0.5) * 0.05);
                level.m_7106_(ParticleTypes.f_123745_, x, backY - 0.5, z, 0, -0.35, 0);
                // The third, lower puff appears only on ticks where r.m_188503_(3) returns 0.
                if (r.m_188503_(3) == 0) {
                    level.m_7106_(ParticleTypes.f_123796_, x, backY - 1.0, z, 0, -0.2, 0);
                }
            }
        }
        // Sprint exhaust is skipped during a dash so it does not stack on the dash plume.
        if (sprinting && !dashing && (titan.f_19797_ % 3) == 0) {
            // Exhaust puffs behind the titan every third tick while sprinting.
            double x = titan.m_20185_() + bx * 1.2;
            double z = titan.m_20189_() + bz * 1.2;
            level.m_7106_(ParticleTypes.f_123762_, x + rx * 0.6, backY + 0.3, z + rz * 0.6, bx * 0.05, 0.05, bz * 0.05);
            level.m_7106_(ParticleTypes.f_123762_, x - rx * 0.6, backY + 0.3, z - rz * 0.6, bx * 0.05, 0.05, bz * 0.05);
        }
    }

    /** Landing: ground-debris ring, impact sounds and rumble. */
    public static void onLanding(BaseTitanEntity titan, float strength) {
        Level level = titan.m_9236_();
        RandomSource r = titan.m_217043_();
        // The debris texture comes from the block at titan.m_20183_().m_7495_(). If that block is
        // INVISIBLE, all 40 particles fall to the else branch.
        BlockState ground = level.m_8055_(titan.m_20183_().m_7495_());
        for (int i = 0; i < 40; i++) {
            double a = r.m_188500_() * Math.PI * 2;
            // Each particle sits between 1.0 and 2.5 blocks out, given that 1.0 is added to the
            // random term scaled by 1.5. It moves outward along the same angle.
            double d = 1.0 + r.m_188500_() * 1.5;
            double x = titan.m_20185_() + Math.cos(a) * d;
            double z = titan.m_20189_() + Math.sin(a) * d;
            // Even indices use block debris when the ground allows it, so a visible ground gives
            // 20 debris and 20 of the other type.
            if (ground.m_60799_() != RenderShape.INVISIBLE && i % 2 == 0) {
                level.m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, ground),
                        x, titan.m_20186_() + 0.1, z, Math.cos(a) * 0.4, 0.2, Math.sin(a) * 0.4);
            } else {
                level.m_7106_(ParticleTypes.f_123759_, x, titan.m_20186_() + 0.2, z,
                        Math.cos(a) * 0.25, 0.02, Math.sin(a) * 0.25);
            }
        }
        level.m_7785_(titan.m_20185_(), titan.m_20186_(), titan.m_20189_(), ModSounds.TITAN_STEP.get(),
                SoundSource.NEUTRAL, 2.5F, 0.6F, false);
        level.m_7785_(titan.m_20185_(), titan.m_20186_(), titan.m_20189_(), SoundEvents.f_11668_,
                SoundSource.NEUTRAL, 0.6F, 0.5F, false);
        // Strength grows with the landing: strength 1.0 gives 0.35 + 0.5 = 0.85, felt within 20
        // blocks.
        shakeNearby(titan, 0.35F + 0.5F * strength, 20.0);
    }

    /** Tremor for the pilot's own titan, a falloff-scaled echo for bystanders. */
    private static void shakeNearby(BaseTitanEntity titan, float strength, double radius) {
        Player player = Minecraft.m_91087_().f_91074_;
        // With no local player there is no camera to shake.
        if (player == null) {
            return;
        }
        // The player whose m_20202_() is this titan takes the full strength and skips the distance
        // falloff.
        if (player.m_20202_() == titan) {
            CockpitCamera.addTrauma(strength);
            return;
        }
        double d = player.m_20270_(titan);
        if (d < radius) {
            // Falloff is linear and capped at 60 %. At d = 9 with radius 18, the factor is 0.6 ×
            // 0.5 = 0.3, so a 0.275 step gives 0.0825. At d ≥ radius nothing is added.
            CockpitCamera.addTrauma(strength * 0.6F * (float) (1.0 - d / radius));
        }
    }

    private static boolean isPilot(BaseTitanEntity titan) {
        Player player = Minecraft.m_91087_().f_91074_;
        // Returns false when there is no local player, so pilot-only camera effects are skipped.
        return player != null && player.m_20202_() == titan;
    }

    private static float weightOf(TitanClass c) {
        // Scales step volume, pitch and tremor in onSoundKeyframe. Classes not listed use 1.0.
        return switch (c) {
            case LEGION -> 1.25F;
            case SCORCH -> 1.15F;
            case NORTHSTAR, RONIN -> 0.85F;
            default -> 1.0F;
        };
    }

    /** Relative first-person weapon kick per titan class. */
    private static float recoilOf(TitanClass c) {
        // Classes not listed use 0.6.
        return switch (c) {
            case LEGION -> 0.25F;
            case SCORCH, TONE -> 1.1F;
            case RONIN -> 1.3F;
            case NORTHSTAR -> 1.6F;
            case MONARCH -> 0.35F;
            default -> 0.6F;
        };
    }
}
