// Stand-in for net.minecraftforge.network.NetworkHooks (host API the mod calls; no real game here).
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import java.util.function.Consumer;

public class NetworkHooks {
    public static void openScreen(ServerPlayer p0, MenuProvider p1, Consumer<FriendlyByteBuf> extraDataWriter) {
        
    }
}
