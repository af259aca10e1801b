// Stand-in for net.minecraft.client.player.LocalPlayer (host API the mod calls; no real game here).
package net.minecraft.client.player;

import net.minecraft.world.level.Level;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level) {
        super(level);
    }

}
