// Stand-in for net.minecraft.world.level.levelgen.Heightmap: the kinds of column top a level can be asked for.
package net.minecraft.world.level.levelgen;

public class Heightmap {

    public enum Types {
        MOTION_BLOCKING_NO_LEAVES;
    }
}
