// Stand-in for net.minecraft.core.particles.ParticleOptions (host API the mod calls; no real game here).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
