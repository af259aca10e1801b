// Stand-in for software.bernie.geckolib.core.animatable.model.CoreGeoBone a bone of a baked model.
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    float getPivotX();
    float getPivotY();
    float getPivotZ();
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
