// Stand-in for net.minecraft.world.scores.Team: a scoreboard team (no entity has one here).
package net.minecraft.world.scores;

public abstract class Team {
}
