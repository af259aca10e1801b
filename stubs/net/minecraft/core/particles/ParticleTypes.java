// Stand-in for net.minecraft.core.particles.ParticleTypes (host API the mod calls; no real game here).
package net.minecraft.core.particles;

public class ParticleTypes {
    public static SimpleParticleType f_123744_;
    public static SimpleParticleType f_123745_;
    public static SimpleParticleType f_123747_;
    public static SimpleParticleType f_123755_;
    public static SimpleParticleType f_123756_;
    public static SimpleParticleType f_123759_;
    public static SimpleParticleType f_123760_;
    public static SimpleParticleType f_123762_;
    public static SimpleParticleType f_123777_;
    public static ParticleType<BlockParticleOption> f_123794_;
    public static SimpleParticleType f_123796_;
    public static SimpleParticleType f_123797_;
    public static SimpleParticleType f_123808_;
    public static SimpleParticleType f_123813_;
    public static SimpleParticleType f_175830_;
    public static SimpleParticleType f_235902_;
}
