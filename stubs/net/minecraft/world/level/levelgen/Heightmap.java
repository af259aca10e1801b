// Stand-in for net.minecraft.world.level.levelgen.Heightmap (host API the mod calls; no real game here).
package net.minecraft.world.level.levelgen;

public class Heightmap {

    public enum Types {
        MOTION_BLOCKING_NO_LEAVES;
    }
}
