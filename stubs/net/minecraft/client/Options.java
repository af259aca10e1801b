// Stand-in for net.minecraft.client.Options (host API the mod calls; no real game here).
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
    public KeyMapping f_92085_;
    public KeyMapping f_92089_;
    public KeyMapping f_92090_;
    public KeyMapping f_92091_;
    public KeyMapping f_92096_;
    public boolean f_92126_;
    public KeyMapping keyInventory;
    public void m_92157_(CameraType p0) {
        
    }
    public CameraType m_92176_() {
        return null;
    }
}
