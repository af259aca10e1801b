/*
 * Sends the pilot's aim point to the server and fires the ridden titan's primary weapon toward it.
 * The point travels as three doubles, x then y then z, and both ends must keep that order.
 */
package com.ralverio.network;

import com.ralverio.entity.BaseTitanEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server fire request, sent with the point under the pilot's crosshair. One packet fires
 * the ridden titan's primary weapon once, aimed at that point.
 */
public class TitanFireC2SPacket {
    private final Vec3 aim;

    public TitanFireC2SPacket(Vec3 aim) {
        this.aim = aim;
    }

    public TitanFireC2SPacket(FriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the first double read becomes x,
        // matching the write order in toBytes.
        this.aim = new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeDouble(aim.f_82479_);
        buf.writeDouble(aim.f_82480_);
        buf.writeDouble(aim.f_82481_);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && player.m_20202_() instanceof BaseTitanEntity titan) {
                // The aim is set first. firePrimaryWeapon takes only the player, so setPilotAim is
                // this packet's only way of handing it the point.
                titan.setPilotAim(aim);
                titan.firePrimaryWeapon(player);
            }
        });
        return true;
    }
}
