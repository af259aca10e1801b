// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation: no pathfinder here, so no
// path is ever followed.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public boolean m_26571_() {
        return true;
    }
    public void m_26573_() {
    }
}
