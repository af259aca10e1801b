// Stand-in for Forge's NetworkHooks: opens a menu on the server and sends it, with its extra data,
// to the client, which makes its own menu and screen from them.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    /** The client's half, which the client sets when it starts: the open-screen packet's receiver. */
    public static ClientOpener clientOpener;
    private static int lastWindowId;

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        lastWindowId = lastWindowId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(lastWindowId, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        player.containerMenu = menu;
        if (clientOpener != null) {
            clientOpener.open(menu.getType(), lastWindowId, provider.m_5446_(), extraData);
        }
    }

    public interface ClientOpener {
        void open(MenuType<?> type, int windowId, Component title, FriendlyByteBuf extraData);
    }
}
