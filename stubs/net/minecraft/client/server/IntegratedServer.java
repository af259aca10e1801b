// Stand-in for net.minecraft.client.server.IntegratedServer (host API the mod calls; no real game here).
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    /** Makes the server with its one level and one player. */
    public static IntegratedServer start() {
        return new IntegratedServer();
    }

    /** One server tick. */
    public void tickServer() {
        runAllTasks();
    }
}
