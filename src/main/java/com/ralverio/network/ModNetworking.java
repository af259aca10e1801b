package com.ralverio.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel. Every message here goes from the pilot's client to the server; each is
 * written by its toBytes and read back by its buffer constructor, so the two must stay symmetric.
 */
public class ModNetworking {
    private static final String PROTOCOL_VERSION = "1";

    private static SimpleChannel INSTANCE;

    /**
     * Called once from the mod's constructor, before any message is sent.
     */
    public static void register() {
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("ralverio", "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        int id = 0;
        INSTANCE.messageBuilder(MechControlC2SPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(MechControlC2SPacket::new)
                .encoder(MechControlC2SPacket::toBytes)
                .consumerNetworkThread(MechControlC2SPacket::handle)
                .add();
        INSTANCE.messageBuilder(MechEjectC2SPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(MechEjectC2SPacket::new)
                .encoder(MechEjectC2SPacket::toBytes)
                .consumerNetworkThread(MechEjectC2SPacket::handle)
                .add();
        INSTANCE.messageBuilder(TitanFireC2SPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(TitanFireC2SPacket::new)
                .encoder(TitanFireC2SPacket::toBytes)
                .consumerNetworkThread(TitanFireC2SPacket::handle)
                .add();
        INSTANCE.messageBuilder(TitanWeaponActionC2SPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(TitanWeaponActionC2SPacket::new)
                .encoder(TitanWeaponActionC2SPacket::toBytes)
                .consumerNetworkThread(TitanWeaponActionC2SPacket::handle)
                .add();
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
