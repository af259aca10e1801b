// Stand-in for net.minecraft.util.RandomSource (host API the mod calls; no real game here).
package net.minecraft.util;

public interface RandomSource {
    double m_188500_();
    float m_188501_();
    int m_188503_(int bound);
}
