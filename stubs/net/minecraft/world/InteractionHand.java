// Stand-in for net.minecraft.world.InteractionHand (host API the mod calls; no real game here).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND;
}
