// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation (host API the mod calls; no real game here).
package net.minecraft.world.entity.ai.navigation;

public abstract class PathNavigation {
    public boolean m_26571_() {
        return false;
    }
    public void m_26573_() {
        
    }
}
