// Stand-in for net.minecraft.client.model.geom.ModelLayerLocation (host API the mod calls; no real game here).
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayerLocation {
    public ModelLayerLocation(ResourceLocation model, String layer) {
    }
}
