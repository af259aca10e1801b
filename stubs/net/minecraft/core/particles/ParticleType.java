// Stand-in for net.minecraft.core.particles.ParticleType (host API the mod calls; no real game here).
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
