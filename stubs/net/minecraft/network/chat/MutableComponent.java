// Stand-in for net.minecraft.network.chat.MutableComponent (host API the mod calls; no real game here).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    public MutableComponent m_130940_(ChatFormatting p0) {
        return null;
    }
    public MutableComponent m_7220_(Component p0) {
        return null;
    }
}
