// Stand-in for net.minecraft.world.damagesource.DamageType (host API the mod calls; no real game here).
package net.minecraft.world.damagesource;

public class DamageType {
}
