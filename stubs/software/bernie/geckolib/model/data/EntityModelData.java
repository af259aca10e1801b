// Stand-in for software.bernie.geckolib.model.data.EntityModelData (host API the mod calls; no real game here).
package software.bernie.geckolib.model.data;

public class EntityModelData {
    public float headPitch() {
        return 0;
    }
    public float netHeadYaw() {
        return 0;
    }
}
