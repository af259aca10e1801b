// Stand-in for net.minecraft.world.entity.LivingEntity (host API the mod calls; no real game here).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20900_;
    public float f_20902_;
    public void m_147240_(double strength, double x, double z) {
        
    }
    public void m_21008_(InteractionHand p0, ItemStack p1) {
        
    }
    public ItemStack m_21120_(InteractionHand p0) {
        return null;
    }
    public double m_21133_(Attribute p0) {
        return 0;
    }
    public void m_21190_(InteractionHand p0) {
        
    }
    public float m_21223_() {
        return 0;
    }
    public float m_21233_() {
        return 0;
    }
    public RandomSource m_217043_() {
        return null;
    }
    public void m_267651_(boolean includeHeight) {
        
    }
    protected float m_5632_(float yRot, float amount) {
        return 0;
    }
    public void m_5634_(float p0) {
        
    }
    public void m_7023_(Vec3 p0) {
        
    }
    public boolean m_7292_(MobEffectInstance p0) {
        return false;
    }
    protected void m_7472_(DamageSource p0, int looting, boolean recentlyHit) {
        
    }
    public void m_7910_(float p0) {
        
    }
}
