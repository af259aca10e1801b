// Stand-in for net.minecraft.world.level.ClipContext (host API the mod calls; no real game here).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    public ClipContext(Vec3 from, Vec3 to, ClipContext.Block p2, ClipContext.Fluid p3, Entity p4) {
    }

    public enum Block {
        COLLIDER;
    }

    public enum Fluid {
        NONE;
    }
}
