// Stand-in for net.minecraft.world.entity.monster.Enemy (host API the mod calls; no real game here).
package net.minecraft.world.entity.monster;

public interface Enemy {
}
