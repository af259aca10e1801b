// Stand-in for net.minecraft.client.player.LocalPlayer: the client's twin of the server player. Its
// input comes from the movement keys; the messages shown to it are kept so a run can print them.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalPlayer extends Player {
    private static final Logger LOGGER = LoggerFactory.getLogger("LocalPlayer");

    private final List<Component> shownMessages = new ArrayList<>();

    public LocalPlayer(Level level) {
        super(level);
    }

    /** The movement keys as forward and strafe impulses (-1 to 1), as the keyboard input gives them. */
    public void readInput(Options options) {
        f_20902_ = (options.f_92085_.m_90857_() ? 1F : 0F) - (options.keyDown.m_90857_() ? 1F : 0F);
        f_20900_ = (options.keyLeft.m_90857_() ? 1F : 0F) - (options.keyRight.m_90857_() ? 1F : 0F);
    }
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        shownMessages.add(message);
        LOGGER.info("[{}] {}", actionBar ? "action bar" : "chat", message.getString());
    }
    /** Every message shown to this player, oldest first. */
    public List<Component> getShownMessages() {
        return shownMessages;
    }
}
