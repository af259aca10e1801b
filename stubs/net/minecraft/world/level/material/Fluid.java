// Stand-in for net.minecraft.world.level.material.Fluid: a kind of liquid.
package net.minecraft.world.level.material;

public class Fluid {
    public static final Fluid LAVA = new Fluid();
}
