// Stand-in for net.minecraft.world.effect.MobEffects (host API the mod calls; no real game here).
package net.minecraft.world.effect;

public class MobEffects {
    public static MobEffect f_19591_;
}
