// Stand-in for net.minecraft.sounds.SoundEvents (host API the mod calls; no real game here).
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
    public static SoundEvent f_11667_;
    public static SoundEvent f_11668_;
    public static SoundEvent f_11669_;
    public static SoundEvent f_11671_;
    public static SoundEvent f_11677_;
    public static SoundEvent f_11679_;
    public static SoundEvent f_11736_;
    public static SoundEvent f_11738_;
    public static SoundEvent f_11797_;
    public static SoundEvent f_11852_;
    public static SoundEvent f_11907_;
    public static SoundEvent f_11913_;
    public static SoundEvent f_11928_;
    public static SoundEvent f_11937_;
    public static SoundEvent f_11988_;
    public static SoundEvent f_11998_;
    public static SoundEvent f_12011_;
    public static SoundEvent f_12019_;
    public static SoundEvent f_12055_;
    public static SoundEvent f_12056_;
    public static Holder.Reference<SoundEvent> f_12170_;
    public static Holder.Reference<SoundEvent> f_12209_;
    public static Holder.Reference<SoundEvent> f_12210_;
    public static Holder.Reference<SoundEvent> f_12211_;
    public static Holder.Reference<SoundEvent> f_12216_;
    public static SoundEvent f_12275_;
    public static SoundEvent f_12346_;
    public static SoundEvent f_12347_;
    public static Holder.Reference<SoundEvent> f_12490_;
    public static SoundEvent f_12630_;
    public static SoundEvent f_215771_;
}
