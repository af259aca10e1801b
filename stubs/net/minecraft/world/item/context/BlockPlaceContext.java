// Stand-in for net.minecraft.world.item.context.BlockPlaceContext (host API the mod calls; no real game here).
package net.minecraft.world.item.context;

public class BlockPlaceContext extends UseOnContext {
}
