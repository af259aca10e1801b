/*
 * Repairs a BaseTitanEntity when the item is used on it while its m_21223_ value is below
 * m_21233_. On the side where f_46443_ is false it heals the Titan, spends durability and reports
 * progress; on the other side it only spawns particles. A Titan already at that limit, and any
 * other entity, is passed to the superclass.
 */
package com.ralverio.item;

import com.ralverio.entity.BaseTitanEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class MaintenanceBlowtorchItem extends Item {

    public MaintenanceBlowtorchItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (target instanceof BaseTitanEntity mech) {
            if (mech.m_21223_() < mech.m_21233_()) {
                if (!player.m_9236_().f_46443_) {
                    // Each use heals by a fixed 15.0f and spends one durability point, and the
                    // callback given to m_41622_ receives the hand. The message casts both values
                    // to int, so 87.5 of 200 is shown as 87 and 200.
                    mech.m_5634_(15.0f); // Repairs 15 HP per sparkling stroke
                    stack.m_41622_(1, player, (p) -> p.m_21190_(hand));
                    player.m_9236_().m_5594_(null, mech.m_20183_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 0.8f, 1.6f);
                    player.m_213846_(Component.m_237110_("message.ralverio.hull_welded", (int)mech.m_21223_(), (int)mech.m_21233_()));
                } else {
                    // Sparkling client side effects
                    for (int i = 0; i < 6; ++i) {
                        player.m_9236_().m_7106_(ParticleTypes.f_123744_, 
                            mech.m_20185_() + (player.m_9236_().f_46441_.m_188500_() - 0.5D) * 1.0D, 
                            mech.m_20186_() + 1.2D + player.m_9236_().f_46441_.m_188500_() * 1.5D, 
                            mech.m_20189_() + (player.m_9236_().f_46441_.m_188500_() - 0.5D) * 1.0D, 0.0D, 0.05D, 0.0D);
                        
                        player.m_9236_().m_7106_(ParticleTypes.f_123762_, 
                            mech.m_20185_() + (player.m_9236_().f_46441_.m_188500_() - 0.5D) * 1.0D, 
                            mech.m_20186_() + 1.5D + player.m_9236_().f_46441_.m_188500_() * 1.5D, 
                            mech.m_20189_() + (player.m_9236_().f_46441_.m_188500_() - 0.5D) * 1.0D, 0.0D, 0.1D, 0.0D);
                    }
                }
                return InteractionResult.m_19078_(player.m_9236_().f_46443_);
            }
        }
        return super.m_6880_(stack, player, target, hand);
    }
}
