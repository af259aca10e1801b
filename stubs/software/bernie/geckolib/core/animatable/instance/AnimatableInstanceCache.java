// Stand-in for software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache (host API the mod calls; no real game here).
package software.bernie.geckolib.core.animatable.instance;

public abstract class AnimatableInstanceCache {
}
