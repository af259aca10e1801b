// Stand-in for net.minecraft.world.entity.player.Abilities: survival by default (no instant build).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
