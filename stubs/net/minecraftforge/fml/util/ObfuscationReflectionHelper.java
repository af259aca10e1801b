// Stand-in for net.minecraftforge.fml.util.ObfuscationReflectionHelper: finds a method by its runtime
// (SRG) name and makes it accessible.
package net.minecraftforge.fml.util;

import java.lang.reflect.Method;

public class ObfuscationReflectionHelper {
    public static Method findMethod(Class<?> clazz, String srgName, Class<?>... paramTypes) {
        try {
            Method method = clazz.getDeclaredMethod(srgName, paramTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("No method " + srgName + " on " + clazz.getName(), e);
        }
    }
}
