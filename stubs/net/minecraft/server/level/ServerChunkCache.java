// Stand-in for net.minecraft.server.level.ServerChunkCache: the one flat level is always loaded.
package net.minecraft.server.level;

import net.minecraft.world.level.ChunkPos;

public class ServerChunkCache {
    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) {
        // Every chunk is loaded already.
    }
}
