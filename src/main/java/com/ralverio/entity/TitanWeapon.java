/*
 * Defines main-weapon and construction-tool loadouts, each tied to a TitanClass chassis and
 * carrying magazine size, timings in ticks, damage, projectile and area stats, and a fire sound.
 * The sound is held as a Supplier and is resolved on each getFireSound call rather than when the
 * enum is initialized. Lookups by chassis or by ordinal fall back to SPLITTER_RIFLE when nothing
 * matches.
 */
package com.ralverio.entity;

import com.ralverio.sound.ModSounds;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Main-weapon loadouts, each with its factory chassis, magazine and firing stats
 * and a matching fire sound.
 */
public enum TitanWeapon {

    // id / chassis / mag / reload / cd / dmg / speed / spread / pel / raise(t) / ignite(s) / explosion / fire sound
    SPLITTER_RIFLE("splitter_rifle", TitanClass.ION, 24, 50, 8, 30.0f, 2.8f, 0.05f, 1, 7, 0, 0.0f, ModSounds.ION_FIRE),
    /**
     * Among the shown entries, only this one sets an ignite time (10 seconds). It and
     * TRACKER_CANNON are the only ones with a nonzero explosion power.
     */
    THERMITE_LAUNCHER("thermite_launcher", TitanClass.SCORCH, 6, 70, 18, 45.0f, 2.0f, 0.1f, 1, 9, 10, 1.2f, ModSounds.SCORCH_FIRE),
    /**
     * This is the only multi-pellet entry, firing 6 pellets per shot, and its spread of 5.0 is far
     * above every other entry's.
     */
    LEADWALL("leadwall", TitanClass.RONIN, 8, 50, 12, 11.0f, 2.5f, 5.0f, 6, 6, 0, 0.0f, ModSounds.RONIN_FIRE),
    TRACKER_CANNON("tracker_cannon", TitanClass.TONE, 12, 60, 9, 38.0f, 3.0f, 0.0f, 1, 8, 0, 1.0f, ModSounds.TONE_FIRE),
    PREDATOR_CANNON("predator_cannon", TitanClass.LEGION, 100, 90, 3, 13.0f, 3.2f, 0.45f, 1, 16, 0, 0.0f, ModSounds.LEGION_FIRE),
    XO16_CHAINGUN("xo16_chaingun", TitanClass.MONARCH, 50, 55, 5, 18.0f, 2.8f, 0.15f, 1, 8, 0, 0.0f, ModSounds.MONARCH_FIRE),
    PLASMA_RAILGUN("plasma_railgun", TitanClass.NORTHSTAR, 6, 60, 25, 90.0f, 4.5f, 0.0f, 1, 12, 0, 0.0f, ModSounds.NORTHSTAR_FIRE),

    // Construction tools
    MINING_DRILL("mining_drill", TitanClass.TROOPER, 100, 30, 4, 25.0f, 2.0f, 0.0f, 1, 4, 0, 0.0f, () -> SoundEvents.f_11998_),
    /**
     * Both tools share the TROOPER chassis, so factoryWeaponOf(TROOPER) returns MINING_DRILL, the
     * one declared first.
     */
    CHAINSAW("chainsaw", TitanClass.TROOPER, 100, 30, 5, 35.0f, 2.0f, 0.0f, 1, 4, 0, 0.0f, () -> SoundEvents.f_12630_);

    private final String id;
    private final TitanClass factoryChassis;
    private final int magazineSize;
    private final int reloadTicks;
    private final int cooldownTicks;
    private final float damage;
    private final float projectileSpeed;
    private final float spread;
    private final int pellets;
    private final int raiseTicks;
    private final int igniteSeconds;
    private final float explosionPower;
    /**
     * Kept as a Supplier so the sound object is fetched at call time; the two tools wrap vanilla
     * SoundEvents constants in lambdas to fit this type.
     */
    private final Supplier<SoundEvent> fireSound;

    TitanWeapon(String id, TitanClass factoryChassis, int magazineSize, int reloadTicks, int cooldownTicks,
                float damage, float projectileSpeed, float spread, int pellets, int raiseTicks,
                int igniteSeconds, float explosionPower, Supplier<SoundEvent> fireSound) {
        this.id = id;
        this.factoryChassis = factoryChassis;
        this.magazineSize = magazineSize;
        this.reloadTicks = reloadTicks;
        this.cooldownTicks = cooldownTicks;
        this.damage = damage;
        this.projectileSpeed = projectileSpeed;
        this.spread = spread;
        this.pellets = pellets;
        this.raiseTicks = raiseTicks;
        this.igniteSeconds = igniteSeconds;
        this.explosionPower = explosionPower;
        this.fireSound = fireSound;
    }

    public String getId() { return id; }
    public TitanClass getFactoryChassis() { return factoryChassis; }
    public int getMagazineSize() { return magazineSize; }
    public int getReloadTicks() { return reloadTicks; }
    public int getCooldownTicks() { return cooldownTicks; }
    public float getDamage() { return damage; }
    public float getProjectileSpeed() { return projectileSpeed; }
    public float getSpread() { return spread; }
    public int getPellets() { return pellets; }
    public int getRaiseTicks() { return raiseTicks; }
    public int getIgniteSeconds() { return igniteSeconds; }
    public float getExplosionPower() { return explosionPower; }
    /**
     * Calls the supplier on every use instead of caching the result.
     */
    public SoundEvent getFireSound() { return fireSound.get(); }
    /**
     * For example, PLASMA_RAILGUN gives "weapon.ralverio.plasma_railgun".
     */
    public String getTranslationKey() { return "weapon.ralverio." + id; }

    /**
     * Returns the first entry in declaration order whose chassis matches. A chassis with no entry,
     * or null, falls through to SPLITTER_RIFLE.
     */
    public static TitanWeapon factoryWeaponOf(TitanClass chassis) {
        for (TitanWeapon w : values()) {
            if (w.factoryChassis == chassis) return w;
        }
        return SPLITTER_RIFLE;
    }

    /**
     * Indices follow declaration order; any value outside 0..8 gives SPLITTER_RIFLE.
     */
    public static TitanWeapon byOrdinal(int ordinal) {
        TitanWeapon[] all = values();
        return (ordinal >= 0 && ordinal < all.length) ? all[ordinal] : SPLITTER_RIFLE;
    }
}
