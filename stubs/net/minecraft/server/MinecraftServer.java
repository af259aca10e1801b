// Stand-in for net.minecraft.server.MinecraftServer: one level and its player list; work queued
// with execute runs at the start of the next tick.
package net.minecraft.server;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.level.Level;

public abstract class MinecraftServer extends BlockableEventLoop<Runnable> {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();

    public ServerLevel m_129783_() {
        return overworld;
    }
    public Iterable<ServerLevel> m_129785_() {
        return List.of(overworld);
    }
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return overworld.m_46472_().equals(dimension) ? overworld : null;
    }
    public PlayerList m_6846_() {
        return playerList;
    }

    /** One server tick: the queued work, then the level. */
    public void tickServer() {
        runAllTasks();
        overworld.tick();
    }
}
