// Stand-in for net.minecraftforge.client.event.RenderGuiOverlayEvent (host API the mod calls; no real game here).
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiOverlayEvent extends Event {
    public NamedGuiOverlay getOverlay() {
        return null;
    }

    public static class Pre extends RenderGuiOverlayEvent {
    }
}
