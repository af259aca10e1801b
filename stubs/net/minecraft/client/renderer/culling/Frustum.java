// Stand-in for net.minecraft.client.renderer.culling.Frustum (host API the mod calls; no real game here).
package net.minecraft.client.renderer.culling;

public class Frustum {
}
