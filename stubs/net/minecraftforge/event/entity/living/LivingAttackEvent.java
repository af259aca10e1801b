// Stand-in for Forge's LivingAttackEvent: posted on MinecraftForge.EVENT_BUS when a living entity is
// about to be hurt, on either side; cancelling it stops the damage.
package net.minecraftforge.event.entity.living;

import net.minecraftforge.eventbus.api.Event;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingAttackEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;
    private final float amount;

    public LivingAttackEvent(LivingEntity entity, DamageSource source, float amount) {
        this.entity = entity;
        this.source = source;
        this.amount = amount;
    }

    public float getAmount() {
        return amount;
    }
    public LivingEntity getEntity() {
        return entity;
    }
    public DamageSource getSource() {
        return source;
    }
}
