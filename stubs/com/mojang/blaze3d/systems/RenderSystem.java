// Stand-in for com.mojang.blaze3d.systems.RenderSystem: there is no GPU, so render state calls do nothing.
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
