// Stand-in for net.minecraft.server.level.ServerPlayer (host API the mod calls; no real game here).
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level) {
        super(level);
    }

    public ServerLevel m_284548_() {
        return null;
    }
    public void m_8999_(ServerLevel p0, double x, double y, double z, float yRot, float xRot) {
        
    }
}
