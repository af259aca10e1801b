/*
 * Changes a BaseMechEntity's faction each time the item is used on it, stepping through
 * MechFaction.values() forward, or backward when m_6144_ is true. Only the side where f_46443_ is
 * false changes the faction, sends the message and plays the sound. Both sides return the same
 * m_19078_ result.
 */
package com.ralverio.item;

import com.ralverio.entity.BaseMechEntity;
import com.ralverio.entity.MechFaction;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PaintSprayCanItem extends Item {

    public PaintSprayCanItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (target instanceof BaseMechEntity mech) {
            if (!player.m_9236_().f_46443_) {
                int currentFactionId = mech.getFactionId();
                MechFaction[] factions = MechFaction.values();
                
                // Cycle forward through the factions, or backward if sneaking
                int nextIndex = (currentFactionId + (player.m_6144_() ? -1 : 1) + factions.length) % factions.length;
                MechFaction nextFaction = factions[nextIndex];
                
                mech.setFaction(nextFaction);
                player.m_213846_(Component.m_237110_("message.ralverio.faction_switched", nextFaction.getDisplayName()));
                
                // Play spray sound effect
                player.m_9236_().m_5594_(null, mech.m_20183_(), SoundEvents.f_11671_, SoundSource.PLAYERS, 0.8f, 1.6f);
            }
            return InteractionResult.m_19078_(player.m_9236_().f_46443_);
        }
        // Entities that are not a BaseMechEntity go to the superclass unchanged.
        return super.m_6880_(stack, player, target, hand);
    }
}
