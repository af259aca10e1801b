// Stand-in for net.minecraftforge.client.gui.overlay.ForgeGui (host API the mod calls; no real game here).
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
