// Stand-in for net.minecraftforge.client.event.RegisterGuiOverlaysEvent (host API the mod calls; no real game here).
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    public void registerAboveAll(String id, IGuiOverlay p1) {
        
    }
}
