// Stand-in for net.minecraft.world.level.block.RenderShape (host API the mod calls; no real game here).
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, MODEL;
}
