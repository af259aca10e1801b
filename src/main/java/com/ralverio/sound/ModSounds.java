/*
 * Declares the mod's sound events through a Forge deferred register. Each static field adds one
 * entry when the class is initialised. The register method attaches the whole register to an event
 * bus, so the entries are created during Forge's registry phase. Other code, such as the titan
 * warp helper, reads a field with get() once registration has happened.
 */
package com.ralverio.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Sound events under the "ralverio" namespace. Each name is used both as the registry name and
 * as the ResourceLocation path, so renaming one changes both.
 */
public class ModSounds {
    /**
     * Holds every entry queued by registerSoundEvent. Nothing reaches the game registry until
     * register(eventBus) has been called.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "ralverio");

    public static final RegistryObject<SoundEvent> TITAN_GET_BATTERY = registerSoundEvent("titan_get_battery");
    public static final RegistryObject<SoundEvent> ION_FIRE = registerSoundEvent("ion_fire");
    public static final RegistryObject<SoundEvent> ION_RELOAD = registerSoundEvent("ion_reload");
    public static final RegistryObject<SoundEvent> TITAN_STEP = registerSoundEvent("titan_step");
    public static final RegistryObject<SoundEvent> TITAN_DASH = registerSoundEvent("titan_dash");
    public static final RegistryObject<SoundEvent> TITAN_CABIN_ENTER = registerSoundEvent("titan_cabin_enter");
    public static final RegistryObject<SoundEvent> TITAN_CABIN_EXIT = registerSoundEvent("titan_cabin_exit");
    public static final RegistryObject<SoundEvent> TITAN_MELEE = registerSoundEvent("titan_melee");
    public static final RegistryObject<SoundEvent> TITAN_MELEE_IMPACT = registerSoundEvent("titan_melee_impact");
    public static final RegistryObject<SoundEvent> RONIN_SWORD = registerSoundEvent("ronin_sword");
    public static final RegistryObject<SoundEvent> RONIN_SWORD_IMPACT = registerSoundEvent("ronin_sword_impact");
    
    /**
     * Per-titan weapon fire sounds are named after the titan plus _fire; for example, scorch_fire
     * becomes the sound ID ralverio:scorch_fire.
     */
    public static final RegistryObject<SoundEvent> SCORCH_FIRE = registerSoundEvent("scorch_fire");
    public static final RegistryObject<SoundEvent> TONE_FIRE = registerSoundEvent("tone_fire");
    public static final RegistryObject<SoundEvent> RONIN_FIRE = registerSoundEvent("ronin_fire");
    public static final RegistryObject<SoundEvent> MONARCH_FIRE = registerSoundEvent("monarch_fire");
    public static final RegistryObject<SoundEvent> LEGION_FIRE = registerSoundEvent("legion_fire");
    public static final RegistryObject<SoundEvent> NORTHSTAR_FIRE = registerSoundEvent("northstar_fire");

    /**
     * The supplier is stored here, not run, so each SoundEvent is built only when Forge processes
     * the register.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("ralverio", name)));
    }

    /**
     * This must be called on the mod event bus before the registries are built, because the
     * entries are added only through this hook.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
