// Stand-in for net.minecraft.client.multiplayer.ClientLevel (host API the mod calls; no real game here).
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
}
