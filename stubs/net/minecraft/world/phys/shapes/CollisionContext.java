// Stand-in for net.minecraft.world.phys.shapes.CollisionContext (host API the mod calls; no real game here).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
