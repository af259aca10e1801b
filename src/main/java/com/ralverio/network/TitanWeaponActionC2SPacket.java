/*
 * Client-to-server request carrying one action code for the titan the sending player is riding.
 * The constructor that takes a FriendlyByteBuf reads back only the single byte that toBytes
 * writes, so both sides must keep that one-byte layout. On receipt, handle queues work that looks
 * up the sender's vehicle. It then dispatches the code to a reload, a weapon-lowering toggle, a
 * salute or a flight thrust change on that BaseTitanEntity.
 */
package com.ralverio.network;

import com.ralverio.entity.BaseTitanEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class TitanWeaponActionC2SPacket {
    /**
     * Wire codes run from 0 to 4. A code outside this set reaches the switch, matches no case and
     * is dropped without effect.
     */
    public static final byte RELOAD = 0;
    public static final byte TOGGLE_LOWERED = 1;
    public static final byte SALUTE = 2;
    public static final byte FLIGHT_START = 3;
    public static final byte FLIGHT_STOP = 4;

    private final byte action;

    public TitanWeaponActionC2SPacket(byte action) {
        this.action = action;
    }

    public TitanWeaponActionC2SPacket(FriendlyByteBuf buf) {
        this.action = buf.readByte();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeByte(action);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The work is queued through the network context instead of running inline on the network
        // thread, so the titan is only touched from that queued task.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A null sender, or a sender who is not riding a titan, makes the packet a no-op.
            if (player != null) {
                Entity vehicle = player.m_20202_();
                if (vehicle instanceof BaseTitanEntity titan) {
                    switch (action) {
                        case RELOAD:
                            titan.startReload(player);
                            break;
                        case TOGGLE_LOWERED:
                            titan.toggleWeaponLowered(player);
                            break;
                        case SALUTE:
                            titan.triggerSalute(player);
                            break;
                        // Flight uses two codes that switch thrust on or off. Unlike reload,
                        // toggle and salute, these do not pass the player along.
                        case FLIGHT_START:
                            titan.setFlightThrust(true);
                            break;
                        case FLIGHT_STOP:
                            titan.setFlightThrust(false);
                            break;
                    }
                }
            }
        });
        // The packet is reported as handled at once, before the queued work has run.
        return true;
    }
}
