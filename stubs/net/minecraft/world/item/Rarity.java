// Stand-in for net.minecraft.world.item.Rarity (host API the mod calls; no real game here).
package net.minecraft.world.item;

public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC;
}
