// Stand-in for net.minecraft.client.model.geom.builders.MeshDefinition (host API the mod calls; no real game here).
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
    public MeshDefinition() {
    }
    public PartDefinition m_171576_() {
        return null;
    }
}
