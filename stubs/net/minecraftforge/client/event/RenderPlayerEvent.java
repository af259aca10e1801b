// Stand-in for net.minecraftforge.client.event.RenderPlayerEvent (host API the mod calls; no real game here).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraft.world.entity.player.Player;

public abstract class RenderPlayerEvent extends Event {
    public Player getEntity() {
        return null;
    }

    public static class Pre extends RenderPlayerEvent {
    }
}
