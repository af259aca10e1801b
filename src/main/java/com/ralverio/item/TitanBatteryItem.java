package com.ralverio.item;

import com.ralverio.entity.BaseMechEntity;
import com.ralverio.sound.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Battery. Used on any BaseMechEntity, it refills the shield to its maximum and the dash charge to
 * 100.
 */
public class TitanBatteryItem extends Item {

    public TitanBatteryItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (target instanceof BaseMechEntity mech) {
            if (!player.m_9236_().f_46443_) {
                // Replenish shield and charge boost to 100%
                mech.setShield(mech.getMaxShield());
                mech.setDashCharge(100.0f);

                player.m_9236_().m_5594_(null, mech.m_20183_(), ModSounds.TITAN_GET_BATTERY.get(), SoundSource.PLAYERS, 1.2f, 1.0f);

                // Unless player.m_150110_().f_35937_ is set, an empty battery is given back and
                // then one battery is spent, so the empty one never lands in the emptied hand. If
                // the inventory refuses the empty one, it is dropped, so it is never lost.
                if (!player.m_150110_().f_35937_) {
                    ItemStack emptyBat = new ItemStack(ModItems.EMPTY_BATTERY.get());
                    if (!player.m_150109_().m_36054_(emptyBat)) {
                        player.m_36176_(emptyBat, false);
                    }
                    stack.m_41774_(1);
                }

                player.m_213846_(Component.m_237115_("message.ralverio.battery_inserted"));
            } else {
                // Spawn particle burst on client side
                for (int i = 0; i < 15; i++) {
                    player.m_9236_().m_7106_(
                            ParticleTypes.f_175830_,
                            mech.m_20185_() + (player.m_9236_().f_46441_.m_188500_() - 0.5) * 1.5,
                            mech.m_20186_() + 2.0 + player.m_9236_().f_46441_.m_188500_() * 1.5,
                            mech.m_20189_() + (player.m_9236_().f_46441_.m_188500_() - 0.5) * 1.5,
                            0, 0.1, 0
                    );
                }
            }
            // This is returned for every mech target on both branches, so the use never reaches
            // super.
            return InteractionResult.m_19078_(player.m_9236_().f_46443_);
        }
        return super.m_6880_(stack, player, target, hand);
    }
}
