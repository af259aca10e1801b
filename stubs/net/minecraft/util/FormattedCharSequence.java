// Stand-in for net.minecraft.util.FormattedCharSequence (host API the mod calls; no real game here).
package net.minecraft.util;

public interface FormattedCharSequence {
}
