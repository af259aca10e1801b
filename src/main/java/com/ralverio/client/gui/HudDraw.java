package com.ralverio.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Draw helpers shared by the Titan HUDs. Every draw is routed through
 * {@link #alpha} so a screen can fade as one unit.
 */
final class HudDraw {

    private HudDraw() {
    }

    /** Master opacity for the screen currently being drawn (see {@link #col}). */
    static float alpha = 1F;

    /** A (0..255) shl 24 | rgb, with a multiplied by the master {@link #alpha}. */
    static int col(int rgb, float a) {
        a *= alpha;
        if (a <= 0F) return 0;
        if (a > 1F) a = 1F;
        // The top bit is set once the alpha byte reaches 128, so the result can be negative; that
        // is why callers read alpha with >>>. Example: alpha 0.5 and a 0.6 give 0.3, truncated to
        // 76, which is 0x4C in the top byte.
        return ((int) (a * 255F)) << 24 | (rgb & 0xFFFFFF);
    }

    static void rect(GuiGraphics g, int x1, int y1, int x2, int y2, int rgb, float a) {
        int c = col(rgb, a);
        // A zero alpha byte draws nothing. This happens when a <= 0 or when a is below 1/255.
        if (c >>> 24 == 0) return;
        g.m_280509_(x1, y1, x2, y2, c);
    }

    /**
     * A parallelogram sliver: a 64x64 quad scaled to size and sheared so the
     * top edge is shifted right by {@code k * height}. Used for the segment
     * bars.
     */
    private static final Matrix4f SHEAR = new Matrix4f();

    static void slant(GuiGraphics g, float x, float y, float w, float h,
                      float k, int rgb, float a) {
        int c = col(rgb, a);
        if (c >>> 24 == 0 || w <= 0F) return;
        PoseStack pose = g.m_280168_();
        pose.m_85836_();
        // The translate carries the k*h offset because the shear moves the bottom edge (local y =
        // h) left by k*h. With k 0.5 and h 5, the top starts at x + 2.5 and the bottom at x.
        pose.m_252880_(x + k * h, y, 0F);
        // x' = x - k*y
        SHEAR.identity().m10(-k);
        pose.m_252931_(SHEAR);
        // Scaling after the shear makes k act in screen pixels, so the slant does not change with
        // w or h.
        pose.m_85841_(w / 64F, h / 64F, 1F);
        g.m_280509_(0, 0, 64, 64, c);
        pose.m_85849_();
    }

    /**
     * SHEAR and ROT are single shared instances, rewritten on every call by identity() or
     * rotationZ(), so no earlier state carries over.
     */
    private static final Quaternionf ROT = new Quaternionf();

    /** Rotate the pose about the Z axis through the current origin. */
    static void rotate(PoseStack pose, float radians) {
        ROT.rotationZ(radians);
        pose.m_252781_(ROT);
    }

    static void text(GuiGraphics g, Font font, String s, int x, int y,
                     int rgb, float a, boolean shadow) {
        int c = col(rgb, a);
        if (c >>> 24 < 6) return; // skip nearly transparent text
        g.m_280056_(font, s, x, y, c, shadow);
    }

    static void textRight(GuiGraphics g, Font font, String s, int xRight, int y,
                          int rgb, float a, boolean shadow) {
        text(g, font, s, xRight - font.m_92895_(s), y, rgb, a, shadow);
    }

    static void textCenter(GuiGraphics g, Font font, String s, int cx, int y,
                           int rgb, float a, boolean shadow) {
        // Integer division rounds the half width down, so an 11 px string starts 5 px left of cx.
        text(g, font, s, cx - font.m_92895_(s) / 2, y, rgb, a, shadow);
    }

    /** Draw text scaled about (x, y), shifted left by {@code align} times its width. */
    static void textScaled(GuiGraphics g, Font font, String s, float x, float y,
                           float scale, float align, int rgb, float a, boolean shadow) {
        int c = col(rgb, a);
        if (c >>> 24 < 6) return;
        PoseStack pose = g.m_280168_();
        pose.m_85836_();
        pose.m_252880_(x, y, 0F);
        pose.m_85841_(scale, scale, 1F);
        int w = font.m_92895_(s);
        // align 0 keeps the left edge at x, 0.5 centres and 1 right-aligns. The offset is in
        // unscaled font units: w 40 with align 0.5 gives -20, which scale 2 turns into 40 screen
        // pixels.
        g.m_280056_(font, s, (int) (-w * align), 0, c, shadow);
        pose.m_85849_();
    }

    /** Blit tinted with the given colour. */
    static void tex(GuiGraphics g, ResourceLocation loc, int x, int y, int w, int h,
                    float u, float v, int uw, int vh, int tw, int th, int rgb, float a) {
        float aa = a * alpha;
        // This path tints through the shader colour rather than col(), so the cutoff works on the
        // float product.
        if (aa <= 0.01F) return;
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(((rgb >> 16) & 0xFF) / 255F, ((rgb >> 8) & 0xFF) / 255F,
                (rgb & 0xFF) / 255F, Math.min(1F, aa));
        g.m_280411_(loc, x, y, w, h, u, v, uw, vh, tw, th);
        // Reset to plain white so later draws are not tinted, whatever was set before.
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
    }

    /** 1px rectangle outline. */
    static void frame(GuiGraphics g, int x1, int y1, int x2, int y2, int rgb, float a) {
        rect(g, x1, y1, x2, y1 + 1, rgb, a);
        rect(g, x1, y2 - 1, x2, y2, rgb, a);
        // Side strips stop one pixel short at each end so they never overlap the top and bottom
        // strips; a shared pixel would blend twice and look denser when a < 1.
        rect(g, x1, y1 + 1, x1 + 1, y2 - 1, rgb, a);
        rect(g, x2 - 1, y1 + 1, x2, y2 - 1, rgb, a);
    }

    /** HUD corner brackets. */
    static void corners(GuiGraphics g, int x1, int y1, int x2, int y2, int len,
                        int rgb, float a) {
        rect(g, x1, y1, x1 + len, y1 + 1, rgb, a);
        rect(g, x1, y1, x1 + 1, y1 + len, rgb, a);
        rect(g, x2 - len, y1, x2, y1 + 1, rgb, a);
        rect(g, x2 - 1, y1, x2, y1 + len, rgb, a);
        rect(g, x1, y2 - 1, x1 + len, y2, rgb, a);
        rect(g, x1, y2 - len, x1 + 1, y2, rgb, a);
        rect(g, x2 - len, y2 - 1, x2, y2, rgb, a);
        rect(g, x2 - 1, y2 - len, x2, y2, rgb, a);
    }

    static float clamp01(float v) {
        return v < 0F ? 0F : (v > 1F ? 1F : v);
    }

    /** Smoothstep, for eases that should settle softly. */
    static float smooth(float v) {
        v = clamp01(v);
        // This is 3v^2 - 2v^3: 0.25 maps to 0.15625, 0.5 stays 0.5, and the slope is zero at both
        // ends.
        return v * v * (3F - 2F * v);
    }

    static float noise(int n) {
        // The multiplies overflow and wrap, as Java int arithmetic defines. Masking the sign bit
        // and dividing by 2^31 gives a value in [0, 1) that is always the same for the same n.
        n = (n << 13) ^ n;
        n = n * (n * n * 15731 + 789221) + 1376312589;
        return (n & 0x7fffffff) / 2147483648F;
    }
}
