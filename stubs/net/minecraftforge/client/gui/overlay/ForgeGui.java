// Stand-in for net.minecraftforge.client.gui.overlay.ForgeGui: the HUD, drawn as its overlays in
// order, each skipped when its RenderGuiOverlayEvent.Pre is cancelled.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui {
    /** The vanilla overlays, then those mods registered above all. */
    public static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();
    static {
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            OVERLAYS.add(overlay.type());
        }
    }

    /** The ids of the overlays drawn in the last frame. */
    public final List<ResourceLocation> drawn = new ArrayList<>();

    public void render(GuiGraphics guiGraphics, float partialTick) {
        drawn.clear();
        for (NamedGuiOverlay overlay : OVERLAYS) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(guiGraphics, overlay))) {
                continue;
            }
            overlay.overlay().render(this, guiGraphics, partialTick, guiGraphics.guiWidth(), guiGraphics.guiHeight());
            drawn.add(overlay.id());
        }
    }
}
