// Stand-in for net.minecraft.server.level.ServerPlayer: the player on the server. The messages it
// receives (chat and action bar) are kept, and logged, so a run or a test can read them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerPlayer extends Player {
    private static final Logger LOGGER = LoggerFactory.getLogger("ServerPlayer");

    private final List<Component> receivedMessages = new ArrayList<>();

    public ServerPlayer(Level level) {
        super(level);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }
    /** One level only: leaves any vehicle and moves there. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        m_8127_();
        m_7678_(x, y, z, yRot, xRot);
    }
    @Override
    public void m_213846_(Component message) {
        receivedMessages.add(message);
        LOGGER.info("[chat] {}", message.getString());
    }
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        if (!actionBar) {
            m_213846_(message);
            return;
        }
        receivedMessages.add(message);
        LOGGER.info("[action bar] {}", message.getString());
    }
    /** Every message sent to this player, oldest first. */
    public List<Component> getReceivedMessages() {
        return receivedMessages;
    }
}
