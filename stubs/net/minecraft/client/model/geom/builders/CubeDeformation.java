// Stand-in for net.minecraft.client.model.geom.builders.CubeDeformation (host API the mod calls; no real game here).
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public CubeDeformation(float p0) {
    }
}
