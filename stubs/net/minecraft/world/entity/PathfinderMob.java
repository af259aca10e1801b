// Stand-in for net.minecraft.world.entity.PathfinderMob: a mob that could find paths (none here).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> p0, Level p1) {
        super(p0, p1);
    }
}
