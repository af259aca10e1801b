// Stand-in for net.minecraft.sounds.SoundSource: the volume group of a sound.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, HOSTILE, NEUTRAL, PLAYERS;
}
