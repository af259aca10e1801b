// Stand-in for software.bernie.geckolib.core.animatable.model.CoreGeoBone (host API the mod calls; no real game here).
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    float getPivotY();
    float getPosY();
    float getRotX();
    float getRotY();
    float getRotZ();
    void resetStateChanges();
    void setHidden(boolean p0);
    void setPosY(float p0);
    void setRotX(float p0);
    void setRotY(float p0);
    void setRotZ(float p0);
}
