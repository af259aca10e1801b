// Stand-in for net.minecraftforge.fml.DistExecutor: runs code meant for one side; this host is a client.
package net.minecraftforge.fml;

import net.minecraftforge.api.distmarker.Dist;
import java.util.function.Supplier;

public class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == Dist.CLIENT) {
            toRun.get().run();
        }
    }
}
