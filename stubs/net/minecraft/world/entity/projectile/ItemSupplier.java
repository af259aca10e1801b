// Stand-in for net.minecraft.world.entity.projectile.ItemSupplier (host API the mod calls; no real game here).
package net.minecraft.world.entity.projectile;

public interface ItemSupplier {
}
