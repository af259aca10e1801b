// Stand-in for net.minecraft.world.scores.Team (host API the mod calls; no real game here).
package net.minecraft.world.scores;

public abstract class Team {
}
