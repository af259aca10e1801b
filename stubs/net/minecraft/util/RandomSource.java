// Stand-in for net.minecraft.util.RandomSource: random numbers for entities and levels.
package net.minecraft.util;

import java.util.Random;

/**
 * Random values; create wraps a new java.util.Random that each method draws from.
 */
public interface RandomSource {
    double m_188500_();
    float m_188501_();
    int m_188503_(int bound);
    double nextGaussian();

    static RandomSource create() {
        Random random = new Random();
        return new RandomSource() {
            public double m_188500_() {
                return random.nextDouble();
            }
            public float m_188501_() {
                return random.nextFloat();
            }
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }
            public double nextGaussian() {
                return random.nextGaussian();
            }
        };
    }
}
