// Stand-in for net.minecraft.server.MinecraftServer (host API the mod calls; no real game here).
package net.minecraft.server;

import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public abstract class MinecraftServer extends BlockableEventLoop<Runnable> {
    public ServerLevel m_129783_() {
        return null;
    }
    public Iterable<ServerLevel> m_129785_() {
        return null;
    }
    public ServerLevel m_129880_(ResourceKey<Level> p0) {
        return null;
    }
    public PlayerList m_6846_() {
        return null;
    }
}
