// Stand-in for net.minecraft.world.effect.MobEffectInstance (host API the mod calls; no real game here).
package net.minecraft.world.effect;

public class MobEffectInstance {
    public MobEffectInstance(MobEffect p0, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
    }
}
