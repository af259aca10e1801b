// Stand-in for net.minecraft.server.players.PlayerList (host API the mod calls; no real game here).
package net.minecraft.server.players;

import net.minecraft.server.level.ServerPlayer;
import java.util.UUID;

public abstract class PlayerList {
    public ServerPlayer m_11259_(UUID p0) {
        return null;
    }
}
