/*
 * Asks the server to eject the sender from the BaseMechEntity it rides. The message has no
 * payload, so its buffer constructor and toBytes do nothing. The handler queues the work and does
 * nothing when there is no sender or when the ridden entity is not a mech.
 */
package com.ralverio.network;

import com.ralverio.entity.BaseMechEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server eject request. It carries no fields: the mech is the one the sender rides.
 */
public class MechEjectC2SPacket {

    public MechEjectC2SPacket() {
    }

    public MechEjectC2SPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && player.m_20202_() instanceof BaseMechEntity mech) {
                mech.ejectPilot();
            }
        });
        return true;
    }
}
