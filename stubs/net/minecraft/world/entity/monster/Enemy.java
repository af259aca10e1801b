// Stand-in for net.minecraft.world.entity.monster.Enemy: marks hostile mobs (none here).
package net.minecraft.world.entity.monster;

public interface Enemy {
}
