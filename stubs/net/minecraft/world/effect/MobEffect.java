// Stand-in for net.minecraft.world.effect.MobEffect (host API the mod calls; no real game here).
package net.minecraft.world.effect;

public class MobEffect {
}
