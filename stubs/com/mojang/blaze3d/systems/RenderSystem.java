// Stand-in for com.mojang.blaze3d.systems.RenderSystem (host API the mod calls; no real game here).
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void defaultBlendFunc() {
        
    }
    public static void disableBlend() {
        
    }
    public static void enableBlend() {
        
    }
    public static void setShaderColor(float r, float g, float b, float a) {
        
    }
}
