// Stand-in for GeckoLib's GeoBone: a bone's pose. No geo file is read here, so a baked model has none.
package software.bernie.geckolib.cache.object;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class GeoBone implements CoreGeoBone {
    private final String name;
    private final GeoBone parent;
    private float pivotX, pivotY, pivotZ;
    private float posY, rotX, rotY, rotZ;
    private boolean hidden, hidingChildren;

    public GeoBone(String name, GeoBone parent) {
        this.name = name;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }
    public GeoBone getParent() {
        return parent;
    }
    public float getPivotX() {
        return pivotX;
    }
    public float getPivotY() {
        return pivotY;
    }
    public float getPivotZ() {
        return pivotZ;
    }
    public float getPosY() {
        return posY;
    }
    public float getRotX() {
        return rotX;
    }
    public float getRotY() {
        return rotY;
    }
    public float getRotZ() {
        return rotZ;
    }
    public boolean isHidden() {
        return hidden;
    }
    public boolean isHidingChildren() {
        return hidingChildren;
    }
    public void setChildrenHidden(boolean hide) {
        hidingChildren = hide;
    }
    public void setHidden(boolean hide) {
        hidden = hide;
    }
    public void setPosY(float value) {
        posY = value;
    }
    public void setRotX(float value) {
        rotX = value;
    }
    public void setRotY(float value) {
        rotY = value;
    }
    public void setRotZ(float value) {
        rotZ = value;
    }
    /**
     * Does nothing here, since this bone keeps no change flags. GeckoLib's version clears its
     * position, rotation and scale change markers.
     */
    public void resetStateChanges() {
    }
}
