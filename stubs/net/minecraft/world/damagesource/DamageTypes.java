// Stand-in for net.minecraft.world.damagesource.DamageTypes (host API the mod calls; no real game here).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public interface DamageTypes {
    public static ResourceKey<DamageType> f_268612_ = null;
    public static ResourceKey<DamageType> f_268722_ = null;
}
