// Stand-in for com.mojang.blaze3d.pipeline.RenderTarget: the frame buffer, which holds no pixels here.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
}
