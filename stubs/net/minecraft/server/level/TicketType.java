// Stand-in for net.minecraft.server.level.TicketType (host API the mod calls; no real game here).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;

public class TicketType<T> {
    public static TicketType<BlockPos> f_9447_;
}
