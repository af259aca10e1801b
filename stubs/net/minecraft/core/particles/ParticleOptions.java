// Stand-in for net.minecraft.core.particles.ParticleOptions: what a particle is (particles do nothing here).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
