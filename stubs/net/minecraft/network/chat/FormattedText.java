// Stand-in for net.minecraft.network.chat.FormattedText (host API the mod calls; no real game here).
package net.minecraft.network.chat;

public interface FormattedText {
}
