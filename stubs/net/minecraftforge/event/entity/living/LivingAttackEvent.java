// Stand-in for net.minecraftforge.event.entity.living.LivingAttackEvent (host API the mod calls; no real game here).
package net.minecraftforge.event.entity.living;

import net.minecraftforge.eventbus.api.Event;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingAttackEvent extends Event {
    public float getAmount() {
        return 0;
    }
    public LivingEntity getEntity() {
        return null;
    }
    public DamageSource getSource() {
        return null;
    }
}
