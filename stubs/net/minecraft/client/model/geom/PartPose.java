// Stand-in for net.minecraft.client.model.geom.PartPose (host API the mod calls; no real game here).
package net.minecraft.client.model.geom;

public class PartPose {
    public static PartPose f_171404_;
    public static PartPose m_171419_(float p0, float p1, float p2) {
        return null;
    }
}
