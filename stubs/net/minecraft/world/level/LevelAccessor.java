// Stand-in for net.minecraft.world.level.LevelAccessor (host API the mod calls; no real game here).
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader, LevelWriter {
}
