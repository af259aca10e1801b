// Stand-in for net.minecraft.world.level.pathfinder.BlockPathTypes: the kinds of ground a pathfinder weighs.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    DAMAGE_FIRE, DANGER_FIRE, DANGER_OTHER, LAVA, WATER;
}
