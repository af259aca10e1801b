// Stand-in for net.minecraft.tags.DamageTypeTags (host API the mod calls; no real game here).
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags {
    public static TagKey<DamageType> f_268415_ = null;
    public static TagKey<DamageType> f_268549_ = null;
    public static TagKey<DamageType> f_268738_ = null;
    public static TagKey<DamageType> f_268745_ = null;
}
