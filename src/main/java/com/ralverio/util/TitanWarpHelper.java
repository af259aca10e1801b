/*
 * Locates a player's titan on the server and moves it to a chosen position, possibly in another
 * dimension. findTitan first tries the titan's UUID in every loaded level. Next it force-loads the
 * chunk at a stored last position in a stored dimension and retries. Finally it scans all loaded
 * entities for a titan whose owner string matches the player. warpTitanTo refuses if someone other
 * than the pilot rides the titan; otherwise it plays departure effects, moves the titan, resets
 * its motion and state, plays arrival effects and messages the pilot. The methods keep no state of
 * their own.
 */
package com.ralverio.util;

import com.ralverio.entity.BaseTitanEntity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class TitanWarpHelper {

    @Nullable
    public static BaseTitanEntity findTitan(MinecraftServer server, @Nullable UUID titanUUID,
                                             @Nullable Player owner, @Nullable String dimensionId, long lastPosLong) {
        // Scan all currently loaded levels
        if (titanUUID != null) {
            // The first pass is a direct UUID lookup, which only finds the titan in levels already
            // loaded on the server.
            for (ServerLevel level : server.m_129785_()) {
                var e = level.m_8791_(titanUUID);
                if (e instanceof BaseTitanEntity titan) return titan;
            }
            // Force loading in remote dimension if provided
            if (dimensionId != null && !dimensionId.isEmpty() && lastPosLong != 0L) {
                // An unparsable dimension ID yields null and skips the forced load.
                ResourceLocation dimLoc = ResourceLocation.m_135820_(dimensionId);
                if (dimLoc != null) {
                    ResourceKey<Level> dimKey = ResourceKey.m_135785_(Registries.f_256858_, dimLoc);
                    ServerLevel sLevel = server.m_129880_(dimKey);
                    if (sLevel != null) {
                        BlockPos lastPos = BlockPos.m_122022_(lastPosLong);
                        ChunkPos cPos = new ChunkPos(lastPos);
                        // A chunk ticket of distance 2 is added around the last position and the
                        // lookup is retried at once. If the titan's entity is not in the level
                        // yet, the search moves on to the owner scan.
                        sLevel.m_7726_().m_8387_(TicketType.f_9447_, cPos, 2, lastPos);
                        var e = sLevel.m_8791_(titanUUID);
                        if (e instanceof BaseTitanEntity titan) return titan;
                    }
                }
            }
        }

        // Fallback scan by owner UUID
        if (owner != null) {
            // The owner fallback compares UUID strings, because getOwnerUUID is compared as a
            // String. It ignores titanUUID, and if the player owns several titans, the first one
            // met in level and entity iteration order is returned.
            String ownerUUID = owner.m_20148_().toString();
            for (ServerLevel level : server.m_129785_()) {
                for (Entity entity : level.m_8583_()) {
                    if (entity instanceof BaseTitanEntity titan && ownerUUID.equals(titan.getOwnerUUID())) {
                        return titan;
                    }
                }
            }
        }

        // Null means no loaded or force-loaded level held a matching titan.
        return null;
    }

    /**
     * Returns false only when the warp is refused for occupancy; otherwise the titan is moved and
     * true is returned. The pilot receives a message on both paths, so it must not be null.
     */
    public static boolean warpTitanTo(BaseTitanEntity titan, ServerLevel targetLevel, Vec3 targetPos, float yaw, Player pilot) {
        // Refuse if the Titan is occupied by someone other than the pilot
        if (titan.m_20160_()) {
            // Only a rider other than the pilot blocks the warp; an empty titan, or one carrying
            // the pilot, proceeds.
            Entity rider = titan.m_146895_();
            if (rider != null && rider != pilot) {
                pilot.m_213846_(Component.m_237113_("§c[WARP ERROR] Titan is currently occupied by pilot: " + rider.m_7755_().getString()));
                return false;
            }
        }

        // The source level and position are captured before moving, so the departure effects play
        // where the titan stood. They play even when the target is the same level.
        ServerLevel oldLevel = (ServerLevel) titan.m_9236_();
        Vec3 oldPos = titan.m_20182_();

        // Disappearing visual effects on the source dimension
        oldLevel.m_8767_(ParticleTypes.f_123760_, oldPos.f_82479_, oldPos.f_82480_ + 2.0, oldPos.f_82481_,
                60, 1.5, 2.0, 1.5, 0.2);
        oldLevel.m_8767_(ParticleTypes.f_175830_, oldPos.f_82479_, oldPos.f_82480_ + 2.0, oldPos.f_82481_,
                40, 1.2, 1.8, 1.2, 0.3);
        oldLevel.m_6263_(null, oldPos.f_82479_, oldPos.f_82480_, oldPos.f_82481_,
                net.minecraft.sounds.SoundEvents.f_11852_, net.minecraft.sounds.SoundSource.PLAYERS, 2.0F, 0.8F);
        oldLevel.m_6263_(null, oldPos.f_82479_, oldPos.f_82480_, oldPos.f_82481_,
                net.minecraft.sounds.SoundEvents.f_11738_, net.minecraft.sounds.SoundSource.PLAYERS, 2.0F, 1.2F);

        // Transfer Titan entity to target level if different
        if (oldLevel != targetLevel) {
            // The entity's level is changed only when the two levels differ; a same-level warp
            // goes straight to repositioning.
            titan.m_5489_(targetLevel);
        }

        // Teleport Titan to destination coordinates
        titan.m_7678_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, yaw, 0.0F);
        titan.m_6021_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
        titan.m_20334_(0, 0, 0);
        titan.f_19789_ = 0.0F;

        // Reset titan state: leave standby, stand up, stop navigation, restore shield
        titan.setStandbyMode(false);
        titan.setSitting(false);
        titan.m_21573_().m_26573_();
        titan.setShield(titan.getMaxShield());
        // 240 ticks is 12 seconds at the standard 20 ticks per second.
        titan.setWarpDefenseTicks(240);

        // Materialization arrival visuals on destination dimension
        targetLevel.m_8767_(ParticleTypes.f_123747_, targetPos.f_82479_, targetPos.f_82480_ + 2.5, targetPos.f_82481_,
                3, 0.5, 0.5, 0.5, 0.0);
        targetLevel.m_8767_(ParticleTypes.f_235902_, targetPos.f_82479_, targetPos.f_82480_ + 1.8, targetPos.f_82481_,
                1, 0.0, 0.0, 0.0, 0.0);
        targetLevel.m_8767_(ParticleTypes.f_175830_, targetPos.f_82479_, targetPos.f_82480_ + 2.0, targetPos.f_82481_,
                100, 2.0, 2.5, 2.0, 0.25);
        targetLevel.m_8767_(ParticleTypes.f_123760_, targetPos.f_82479_, targetPos.f_82480_ + 2.0, targetPos.f_82481_,
                120, 2.5, 2.5, 2.5, 0.4);
        targetLevel.m_6263_(null, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_,
                net.minecraft.sounds.SoundEvents.f_11736_, net.minecraft.sounds.SoundSource.PLAYERS, 2.5F, 1.2F);
        targetLevel.m_6263_(null, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_,
                net.minecraft.sounds.SoundEvents.f_215771_, net.minecraft.sounds.SoundSource.PLAYERS, 1.8F, 1.5F);
        targetLevel.m_6263_(null, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_,
                net.minecraft.sounds.SoundEvents.f_12346_, net.minecraft.sounds.SoundSource.PLAYERS, 2.0F, 0.8F);
        targetLevel.m_6263_(null, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_,
                com.ralverio.sound.ModSounds.TITAN_CABIN_ENTER.get(), net.minecraft.sounds.SoundSource.PLAYERS, 2.0F, 1.0F);

        // A translation key with the class display name as its argument is used, so the text comes
        // from the language files rather than this code.
        pilot.m_213846_(Component.m_237110_("message.ralverio.warp_inbound",
                titan.getTitanClass().getDisplayName()));

        return true;
    }
}
