// Stand-in for net.minecraft.core.particles.BlockParticleOption (host API the mod calls; no real game here).
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    public BlockParticleOption(ParticleType<BlockParticleOption> p0, BlockState p1) {
    }
}
