// Stand-in for net.minecraftforge.fml.DistExecutor (host API the mod calls; no real game here).
package net.minecraftforge.fml;

import net.minecraftforge.api.distmarker.Dist;
import java.util.function.Supplier;

public class DistExecutor {
    public static void unsafeRunWhenOn(Dist p0, Supplier<Runnable> p1) {
        
    }
}
