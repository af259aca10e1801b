/*
 * Carries one message of pilot controls from client to server and applies them to the mech the
 * sender rides. Two floats and six booleans go over the wire in a fixed order, written by toBytes
 * and read back in that same order by the buffer constructor, so any new field must change both.
 * On the server the handler checks what the sender rides, then runs dash, defense and core on any
 * mech, and melee and kneel only on a titan.
 */
package com.ralverio.network;

import com.ralverio.entity.BaseMechEntity;
import com.ralverio.entity.BaseTitanEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server pilot controls: the movement input that goes with a dash, and one flag per
 * control. The fourth flag is carried as sent; no control acts on it.
 */
public class MechControlC2SPacket {
    private final float forward;
    private final float strafe;
    private final boolean dash;
    private final boolean b4;
    private final boolean defense;
    private final boolean core;
    private final boolean melee;
    private final boolean kneel;

    /**
     * A shorter constructor for senders that only move or dash: defense, core, melee and kneel all
     * go out false.
     */
    public MechControlC2SPacket(float forward, float strafe, boolean dash, boolean b4) {
        this(forward, strafe, dash, b4, false, false, false, false);
    }

    public MechControlC2SPacket(float forward, float strafe, boolean dash, boolean b4,
                                boolean defense, boolean core, boolean melee, boolean kneel) {
        this.forward = forward;
        this.strafe = strafe;
        this.dash = dash;
        this.b4 = b4;
        this.defense = defense;
        this.core = core;
        this.melee = melee;
        this.kneel = kneel;
    }

    /**
     * Reads in exactly the order toBytes writes: forward, strafe, then the six flags dash, b4,
     * defense, core, melee, kneel.
     */
    public MechControlC2SPacket(FriendlyByteBuf buf) {
        this.forward = buf.readFloat();
        this.strafe = buf.readFloat();
        this.dash = buf.readBoolean();
        this.b4 = buf.readBoolean();
        this.defense = buf.readBoolean();
        this.core = buf.readBoolean();
        this.melee = buf.readBoolean();
        this.kneel = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeFloat(forward);
        buf.writeFloat(strafe);
        buf.writeBoolean(dash);
        buf.writeBoolean(b4);
        buf.writeBoolean(defense);
        buf.writeBoolean(core);
        buf.writeBoolean(melee);
        buf.writeBoolean(kneel);
    }

    /**
     * Always returns true, marking the packet as handled even when the sender rides no mech and
     * nothing is done.
     */
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Runs as queued work, on the mech the sender rides and no other.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // If there is no sender, or what m_20202_ returns is not a BaseMechEntity, the whole
            // packet does nothing. The pattern variable binds the mech for the steps below.
            if (player == null || !(player.m_20202_() instanceof BaseMechEntity mech)) {
                return;
            }
            // forward and strafe only reach the mech through a dash; without the dash flag they
            // are ignored.
            if (dash) {
                // A titan's performDash jumps instead when there is no direction.
                mech.performDash(forward, strafe);
            }
            // Each flag is acted on independently, so one packet can toggle defense and trigger
            // the core together. Every packet that has the flag set calls the toggle again.
            if (defense) {
                mech.toggleDefenseMatrix(player);
            }
            if (core) {
                mech.activateCoreOverdrive(player);
            }
            // Melee and kneel exist only on BaseTitanEntity, so a plain mech ignores these two
            // flags.
            if (mech instanceof BaseTitanEntity titan) {
                if (melee) {
                    titan.performMeleeAttack(player);
                }
                if (kneel) {
                    titan.toggleKneel();
                }
            }
        });
        return true;
    }
}
