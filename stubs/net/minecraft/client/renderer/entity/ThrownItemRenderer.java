// Stand-in for net.minecraft.client.renderer.entity.ThrownItemRenderer (host API the mod calls; no real game here).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;

public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {
    public ThrownItemRenderer(EntityRendererProvider.Context p0) {
    }
}
