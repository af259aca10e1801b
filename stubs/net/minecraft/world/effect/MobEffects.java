// Stand-in for net.minecraft.world.effect.MobEffects: the status effects used here.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19591_ = new MobEffect();
}
