// Stand-in for net.minecraft.world.level.pathfinder.BlockPathTypes (host API the mod calls; no real game here).
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    DAMAGE_FIRE, DANGER_FIRE, DANGER_OTHER, LAVA, WATER;
}
