// Stand-in for net.minecraftforge.client.event.RegisterGuiOverlaysEvent: a mod's HUD overlays join the
// game's overlay list.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    /** Registers the overlay under the active mod's namespace, drawn after every other overlay. */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        ForgeGui.OVERLAYS.add(new NamedGuiOverlay(new ResourceLocation("ralverio", id), overlay));
    }
}
