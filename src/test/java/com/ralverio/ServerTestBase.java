/*
 * Loads the mods once per test class, then before each test starts a new integrated server and
 * keeps its level and first player in fields for subclasses. The helpers act as that player with
 * the main hand: hold builds a stack for the hand and returns it, rightClickBlock aims at a
 * block's top face, and lastMessage reads the newest chat line.
 */
package com.ralverio;

import java.util.List;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** The mod loaded as the launcher loads it, and a fresh server with its one player for each test. */
abstract class ServerTestBase {
    static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    IntegratedServer server;
    ServerLevel level;
    ServerPlayer player;

    @BeforeAll
    static void boot() {
        ModLoader.loadMods();
    }

    @BeforeEach
    void startServer() {
        server = IntegratedServer.start();
        level = server.m_129783_();
        // Takes the first player, so the started server must already have one; an empty list
        // throws IndexOutOfBoundsException.
        player = server.m_6846_().getPlayers().get(0);
    }

    ItemStack hold(Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.m_21008_(HAND, stack);
        return stack;
    }

    /** Right-click on the top face of the block at pos. */
    void rightClickBlock(BlockPos pos) {
        // Block (4, 63, 0) gives the hit point (4.5, 64, 0.5), the centre of its top face.
        Vec3 top = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
        ServerPlayerGameMode.useItemOn(player, HAND, new BlockHitResult(top, Direction.UP, pos, false));
    }

    String lastMessage() {
        List<Component> messages = player.getReceivedMessages();
        // Throws when the player has received no message yet.
        return messages.get(messages.size() - 1).getString();
    }
}
