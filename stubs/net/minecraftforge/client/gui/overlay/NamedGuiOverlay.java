// Stand-in for net.minecraftforge.client.gui.overlay.NamedGuiOverlay (host API the mod calls; no real game here).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public class NamedGuiOverlay {
    public ResourceLocation id() {
        return null;
    }
}
