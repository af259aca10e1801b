// Stand-in for net.minecraft.client.model.geom.builders.LayerDefinition (host API the mod calls; no real game here).
package net.minecraft.client.model.geom.builders;

public class LayerDefinition {
    public static LayerDefinition m_171565_(MeshDefinition p0, int texWidth, int texHeight) {
        return null;
    }
}
