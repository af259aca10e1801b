// Stand-in for net.minecraft.world.entity.MoverType (host API the mod calls; no real game here).
package net.minecraft.world.entity;

public enum MoverType {
    SELF;
}
