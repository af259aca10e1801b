// Stand-in for net.minecraft.client.server.IntegratedServer: the server inside the client, with its
// one level and one survival player standing on the ground near 0, 64, 0.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class IntegratedServer extends MinecraftServer {
    private IntegratedServer() {
    }

    /** Makes the server with its one level and one player. */
    public static IntegratedServer start() {
        IntegratedServer server = new IntegratedServer();
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(level);
        player.m_7678_(0.5, Level.GROUND_TOP + 1, 0.5, 0.0F, 0.0F);
        player.setOnGround(true);
        level.m_7967_(player);
        server.m_6846_().add(player);
        return server;
    }
}
