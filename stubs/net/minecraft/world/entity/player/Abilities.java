// Stand-in for net.minecraft.world.entity.player.Abilities (host API the mod calls; no real game here).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
