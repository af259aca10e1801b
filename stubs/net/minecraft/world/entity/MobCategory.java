// Stand-in for net.minecraft.world.entity.MobCategory (host API the mod calls; no real game here).
package net.minecraft.world.entity;

public enum MobCategory {
    MISC;
}
