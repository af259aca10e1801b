// Stand-in for net.minecraft.client.renderer.GameRenderer (host API the mod calls; no real game here).
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    public Camera m_109153_() {
        return null;
    }
}
