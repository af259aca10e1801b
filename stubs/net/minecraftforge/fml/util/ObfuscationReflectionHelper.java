// Stand-in for net.minecraftforge.fml.util.ObfuscationReflectionHelper (host API the mod calls; no real game here).
package net.minecraftforge.fml.util;

import java.lang.reflect.Method;

public class ObfuscationReflectionHelper {
    public static Method findMethod(Class<?> p0, String srgName, Class<?>... paramTypes) {
        return null;
    }
}
