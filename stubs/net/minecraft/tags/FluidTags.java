// Stand-in for net.minecraft.tags.FluidTags.
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;

/**
 * The lava fluid tag; its members are set in code here.
 */
public class FluidTags {
    public static final TagKey<Fluid> f_13132_ = new TagKey<Fluid>("minecraft:lava").add(Fluid.LAVA);
}
