// Stand-in for net.minecraft.client.model.EntityModel (host API the mod calls; no real game here).
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> extends Model {
    public void m_6973_(T p0, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        
    }
}
