// Stand-in for net.minecraftforge.event.TickEvent (host API the mod calls; no real game here).
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    public TickEvent.Phase phase;

    public static class ClientTickEvent extends TickEvent {
    }

    public enum Phase {
        END;
    }
}
