// Stand-in for net.minecraft.server.level.ServerChunkCache (host API the mod calls; no real game here).
package net.minecraft.server.level;

import net.minecraft.world.level.ChunkPos;

public class ServerChunkCache {
    public <T> void m_8387_(TicketType<T> p0, ChunkPos p1, int distance, T value) {
        
    }
}
