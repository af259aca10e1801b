// Stand-in for net.minecraft.tags.DamageTypeTags: the damage tags the mod reads, with the vanilla
// damage kinds of this stand-in in them.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags {
    TagKey<DamageType> f_268415_ = new TagKey<DamageType>("is_explosion").add(new DamageType("explosion"));
    TagKey<DamageType> f_268549_ = new TagKey<DamageType>("is_fall").add(new DamageType("fall"));
    TagKey<DamageType> f_268738_ = new TagKey<DamageType>("bypasses_invulnerability").add(new DamageType("fell_out_of_world"));
    TagKey<DamageType> f_268745_ = new TagKey<DamageType>("is_fire").add(new DamageType("on_fire"));
}
