// Stand-in for net.minecraftforge.client.gui.overlay.VanillaGuiOverlay (host API the mod calls; no real game here).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    CROSSHAIR, EXPERIENCE_BAR, HOTBAR, ITEM_NAME;
    public ResourceLocation id() {
        return null;
    }
}
