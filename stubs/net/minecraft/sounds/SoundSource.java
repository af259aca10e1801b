// Stand-in for net.minecraft.sounds.SoundSource (host API the mod calls; no real game here).
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, HOSTILE, NEUTRAL, PLAYERS;
}
