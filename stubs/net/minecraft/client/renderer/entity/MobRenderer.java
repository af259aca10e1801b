// Stand-in for net.minecraft.client.renderer.entity.MobRenderer (host API the mod calls; no real game here).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends LivingEntityRenderer<T, M> {
    public MobRenderer(EntityRendererProvider.Context p0, M model, float shadowRadius) {
    }
}
