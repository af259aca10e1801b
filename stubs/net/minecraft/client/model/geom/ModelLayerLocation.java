// Stand-in for net.minecraft.client.model.geom.ModelLayerLocation: names a registered model layer.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {
}
