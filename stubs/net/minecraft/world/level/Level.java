// Stand-in for net.minecraft.world.level.Level (host API the mod calls; no real game here).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor {
    public RandomSource f_46441_;
    public boolean f_46443_;
    public void m_254849_(Entity p0, double x, double y, double z, float radius, Level.ExplosionInteraction p5) {
    }
    public ResourceKey<Level> m_46472_() {
        return null;
    }
    public boolean m_46597_(BlockPos p0, BlockState p1) {
        return false;
    }
    public void m_5594_(Player p0, BlockPos p1, SoundEvent p2, SoundSource p3, float volume, float pitch) {
        
    }
    public void m_6263_(Player p0, double x, double y, double z, SoundEvent p4, SoundSource p5, float p6, float p7) {
        
    }
    public Entity m_6815_(int id) {
        return null;
    }
    public void m_7106_(ParticleOptions p0, double x, double y, double z, double dx, double dy, double dz) {
        
    }
    public void m_7605_(Entity p0, byte p1) {
        
    }
    public BlockEntity m_7702_(BlockPos p0) {
        return null;
    }
    public void m_7785_(double x, double y, double z, SoundEvent p3, SoundSource p4, float p5, float p6, boolean distanceDelay) {
        
    }
    public BlockState m_8055_(BlockPos p0) {
        return null;
    }

    public int m_141937_() {
        return -64;
    }

    public void removeBlockEntity(BlockPos pos) {
    }

    public enum ExplosionInteraction {
        MOB, NONE;
    }
}
