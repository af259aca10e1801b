// Stand-in for net.minecraft.world.item.TooltipFlag (host API the mod calls; no real game here).
package net.minecraft.world.item;

public interface TooltipFlag {
}
