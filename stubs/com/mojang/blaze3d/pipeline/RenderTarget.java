// Stand-in for com.mojang.blaze3d.pipeline.RenderTarget (host API the mod calls; no real game here).
package com.mojang.blaze3d.pipeline;

public abstract class RenderTarget {
}
