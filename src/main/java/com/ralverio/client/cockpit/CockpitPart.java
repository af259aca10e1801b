/*
 * Supplies the GeckoLib controllers for one cockpit part: a "sway" controller on every part that
 * loops a clip by the ridden titan's gait, and on arms an "action" controller that chooses melee,
 * reload, firing or nothing each evaluation. Both predicates read the titan and melee state from
 * CockpitState every time they run. play stores the last clip key per controller name and forces a
 * reset when the key changes, so a clip restarts only on a real transition. stop drops the stored
 * key, so the next play always restarts.
 */
package com.ralverio.client.cockpit;

import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.TitanClass;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;
import software.bernie.geckolib.util.RenderUtils;

/**
 * One GeckoLib-animated part of the in-cockpit view: a cabin part, or the
 * first-person arms for a specific chassis.
 */
public class CockpitPart implements GeoAnimatable {

    public enum Kind {ARMS, CABIN_BASE, CABIN_FRAME}

    private final Kind kind;
    private final TitanClass titanClass;

    /**
     * Holds this part's GeckoLib controller state.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Stays null for cabin parts, which register no action controller.
     */
    private AnimationController<CockpitPart> actionController;
    /**
     * Starts at -1 so the first active swing's serial always counts as new.
     */
    private int lastMeleeSerial = -1;

    public CockpitPart(Kind kind, TitanClass titanClass) {
        this.kind = kind;
        this.titanClass = titanClass;
    }

    public Kind getKind() {
        return kind;
    }

    public TitanClass getTitanClass() {
        return titanClass;
    }

    /** Clip name inside the chassis' animation file. */
    private String clip(String name) {
        // For id X and name "reload.1st" this gives animation.X_titan.reload.1st.
        return "animation." + titanClass.getId() + "_titan." + name;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Locomotion, played at the titan's locomotion speed.
        AnimationController<CockpitPart> sway = new AnimationController<>(this, "sway", 6, this::swayPredicate);
        sway.setAnimationSpeedHandler(p -> {
            BaseTitanEntity titan = CockpitState.titan();
            // Without a ridden titan the sway plays at normal speed 1.0.
            return titan != null ? titan.getLocomotionPlayback() : 1.0D;
        });
        controllers.add(sway);

        if (kind == Kind.ARMS) {
            // Only the arms play action clips.
            actionController = new AnimationController<>(this, "action", 3, this::actionPredicate);
            controllers.add(actionController);
        }
    }

    /**
     * Keyed by controller name ("sway" or "action"); holds the last clip key played so play can
     * tell a change from a repeat.
     */
    private final Map<String, String> currentClips = new HashMap<>();

    private PlayState play(AnimationState<CockpitPart> event, String key, RawAnimation animation) {
        // Map.put returns the previous key: null or a different key (walk to run, say) triggers
        // the reset, while the same key lets the clip carry on.
        if (!key.equals(currentClips.put(event.getController().getName(), key))) {
            // Restart from the beginning whenever the clip key changes.
            event.getController().forceAnimationReset();
        }
        return event.setAndContinue(animation);
    }

    private PlayState stop(AnimationState<CockpitPart> event) {
        currentClips.remove(event.getController().getName());
        return PlayState.STOP;
    }

    private PlayState swayPredicate(AnimationState<CockpitPart> event) {
        BaseTitanEntity titan = CockpitState.titan();
        if (titan == null) return stop(event);
        return switch (titan.getGait()) {
            case RUN -> play(event, "run",
                    RawAnimation.begin().thenLoop(kind == Kind.ARMS ? "animation.cabin_walk" : "animation.cabin_run"));
            case WALK -> play(event, "walk", RawAnimation.begin().thenLoop("animation.cabin_walk"));
            // Any other gait stops the sway and clears its key.
            default -> stop(event);
        };
    }

    private PlayState actionPredicate(AnimationState<CockpitPart> event) {
        BaseTitanEntity titan = CockpitState.titan();
        if (titan == null) return stop(event);

        // A new swing restarts the clip: keyed on the serial, so chained
        // strikes each play from the start.
        int serial = CockpitState.meleeSerial();
        if (serial != lastMeleeSerial && CockpitState.meleeActive()) {
            lastMeleeSerial = serial;
            // Clearing the stored key makes the next play see null and reset, so the swing clip
            // starts from its first frame.
            currentClips.remove("action");
        }
        // Melee outranks reload, which outranks firing.
        if (CockpitState.meleeActive()) {
            // The key carries the serial, so serial 4 gives "melee4" and every new swing is a
            // distinct key.
            return play(event, "melee" + serial,
                    RawAnimation.begin().then(meleeClip(serial, titan), Animation.LoopType.PLAY_ONCE));
        }
        if (titan.isReloading()) {
            return play(event, "reload",
                    RawAnimation.begin().then(clip("reload.1st"), Animation.LoopType.PLAY_ONCE));
        }
        if (titan.isFiringWeapon()) {
            // Legion plays its windup before looping; Northstar and Scorch play
            // the fire clip once; every other chassis loops it.
            if (titanClass == TitanClass.LEGION) {
                return play(event, "fire",
                        RawAnimation.begin().thenPlay(clip("fire_pre.1st")).thenLoop(clip("fire.1st")));
            }
            if (titanClass == TitanClass.NORTHSTAR || titanClass == TitanClass.SCORCH) {
                return play(event, "fire",
                        RawAnimation.begin().then(clip("fire.1st"), Animation.LoopType.PLAY_ONCE));
            }
            return play(event, "fire", RawAnimation.begin().thenLoop(clip("fire.1st")));
        }
        // With no action active the controller stops, so the next action starts fresh.
        return stop(event);
    }

    /**
     * The clip for the swing that was just thrown: Ronin cycles through a
     * three-swing combo, using the core variants while overdrive is active.
     */
    private String meleeClip(int serial, BaseTitanEntity titan) {
        if (titanClass == TitanClass.RONIN) {
            // floorMod keeps the combo in 1 to 3 even for a negative serial; serial 4 gives 1 + 1
            // = 2, so melee_2.1st, or melee_core_2.1st during overdrive.
            int combo = 1 + Math.floorMod(serial, 3);
            return clip((titan.isOverdriveActive() ? "melee_core_" : "melee_") + combo + ".1st");
        }
        return clip("melee.1st");
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public double getTick(Object object) {
        // The argument is ignored; every part runs on the global render tick.
        return RenderUtils.getCurrentTick();
    }
}
