// Stand-in for net.minecraft.core.particles.SimpleParticleType (host API the mod calls; no real game here).
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
}
