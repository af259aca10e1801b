// Stand-in for net.minecraft.sounds.SoundEvents: the vanilla sounds the mod plays (sounds do nothing here).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11667_ = of("block.anvil.hit");
    public static final SoundEvent f_11668_ = of("block.anvil.land");
    public static final SoundEvent f_11669_ = of("block.anvil.place");
    public static final SoundEvent f_11671_ = of("block.anvil.use");
    public static final SoundEvent f_11677_ = of("item.armor.equip_iron");
    public static final SoundEvent f_11679_ = of("item.armor.equip_netherite");
    public static final SoundEvent f_11736_ = of("block.beacon.activate");
    public static final SoundEvent f_11738_ = of("block.beacon.deactivate");
    public static final SoundEvent f_11797_ = of("block.dispenser.fail");
    public static final SoundEvent f_11852_ = of("entity.enderman.teleport");
    public static final SoundEvent f_11907_ = of("block.furnace.fire_crackle");
    public static final SoundEvent f_11913_ = of("entity.generic.explode");
    public static final SoundEvent f_11928_ = of("entity.firework_rocket.blast");
    public static final SoundEvent f_11937_ = of("block.fire.extinguish");
    public static final SoundEvent f_11988_ = of("block.grass.break");
    public static final SoundEvent f_11998_ = of("block.grindstone.use");
    public static final SoundEvent f_12011_ = of("block.iron_trapdoor.close");
    public static final SoundEvent f_12019_ = of("entity.item.pickup");
    public static final SoundEvent f_12055_ = of("block.iron_door.close");
    public static final SoundEvent f_12056_ = of("block.iron_door.open");
    public static final Holder.Reference<SoundEvent> f_12170_ = new Holder.Reference<>(of("block.note_block.bit"));
    public static final Holder.Reference<SoundEvent> f_12209_ = new Holder.Reference<>(of("block.note_block.bass"));
    public static final Holder.Reference<SoundEvent> f_12210_ = new Holder.Reference<>(of("block.note_block.bell"));
    public static final Holder.Reference<SoundEvent> f_12211_ = new Holder.Reference<>(of("block.note_block.chime"));
    public static final Holder.Reference<SoundEvent> f_12216_ = new Holder.Reference<>(of("block.note_block.pling"));
    public static final SoundEvent f_12275_ = of("entity.player.levelup");
    public static final SoundEvent f_12346_ = of("item.shield.block");
    public static final SoundEvent f_12347_ = of("item.shield.break");
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(of("ui.button.click"));
    public static final SoundEvent f_12630_ = of("block.wood.break");
    public static final SoundEvent f_215771_ = of("entity.warden.sonic_boom");

    /**
     * Only builds the event; the game also registers each one in its sound-event registry, so
     * registry lookups do not find these.
     */
    private static SoundEvent of(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
