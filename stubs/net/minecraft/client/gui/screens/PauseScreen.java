// Stand-in for net.minecraft.client.gui.screens.PauseScreen (host API the mod calls; no real game here).
package net.minecraft.client.gui.screens;

public class PauseScreen extends Screen {
}
