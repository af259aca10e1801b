// Stand-in for net.minecraft.network.syncher.EntityDataSerializers (host API the mod calls; no real game here).
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static EntityDataSerializer<Byte> f_135027_;
    public static EntityDataSerializer<Integer> f_135028_;
    public static EntityDataSerializer<Float> f_135029_;
    public static EntityDataSerializer<String> f_135030_;
    public static EntityDataSerializer<Boolean> f_135035_;
}
