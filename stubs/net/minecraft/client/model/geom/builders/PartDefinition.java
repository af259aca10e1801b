// Stand-in for net.minecraft.client.model.geom.builders.PartDefinition (host API the mod calls; no real game here).
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    public PartDefinition m_171599_(String p0, CubeListBuilder p1, PartPose p2) {
        return null;
    }
}
