// Stand-in for software.bernie.geckolib.core.object.PlayState (host API the mod calls; no real game here).
package software.bernie.geckolib.core.object;

public enum PlayState {
    STOP;
}
