// Stand-in for net.minecraft.server.level.ServerLevel (host API the mod calls; no real game here).
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import java.util.UUID;

public class ServerLevel extends Level {
    public MinecraftServer m_7654_() {
        return null;
    }
    public ServerChunkCache m_7726_() {
        return null;
    }
    public Iterable<Entity> m_8583_() {
        return null;
    }
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        
    }
    public void m_8615_(long p0) {
        
    }
    public <T extends ParticleOptions> int m_8767_(T p0, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return 0;
    }
    public Entity m_8791_(UUID p0) {
        return null;
    }
}
