package com.ralverio.entity;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Passenger protection.
 *
 * <p>While a player is riding a Titan, attacks on the player are cancelled. Damage
 * from an attacker is passed on to the Titan instead; environmental damage and
 * damage caused by the pilot themselves is dropped entirely.</p>
 *
 * <p>Damage that bypasses invulnerability is let through and still reaches the
 * pilot.</p>
 */
@Mod.EventBusSubscriber(modid = "ralverio")
public final class PilotProtectionEvents {
    private PilotProtectionEvents() {}

    @SubscribeEvent
    public static void onPilotAttacked(LivingAttackEvent event) {
        // Only players whose m_20202_() is a BaseTitanEntity are handled. Every other attack
        // passes through untouched.
        if (!(event.getEntity() instanceof Player pilot)
                || !(pilot.m_20202_() instanceof BaseTitanEntity titan)) {
            return;
        }
        DamageSource source = event.getSource();

        // Damage that bypasses invulnerability is not blocked.
        if (source.m_269533_(DamageTypeTags.f_268738_)) {
            return;
        }
        // The event is cancelled on both sides, so the pilot never takes this hit. Only the server
        // goes on to forward it.
        event.setCanceled(true);
        if (pilot.m_9236_().f_46443_) return; // the server redirects the damage

        // Environmental and self-inflicted damage is not passed on to the Titan.
        boolean envSource = source.m_276093_(DamageTypes.f_268612_)
                || source.m_276093_(DamageTypes.f_268722_)
                || source.m_269533_(DamageTypeTags.f_268549_);
        // Without the self check, a pilot hurting themselves would damage their own Titan.
        boolean needsStrip = envSource || source.m_7639_() == pilot;
        // A dead Titan receives nothing. Otherwise the full original amount is forwarded with the
        // same source.
        if (needsStrip || !titan.m_6084_()) return;
        titan.m_6469_(source, event.getAmount());
    }
}
