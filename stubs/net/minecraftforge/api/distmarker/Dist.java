// Stand-in for net.minecraftforge.api.distmarker.Dist (host API the mod calls; no real game here).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;
}
