// Stand-in for software.bernie.geckolib.util.RenderUtils (host API the mod calls; no real game here).
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import org.joml.Matrix4f;

public class RenderUtils {
    public static double getCurrentTick() {
        return 0;
    }
    public static Matrix4f invertAndMultiplyMatrices(Matrix4f baseMatrix, Matrix4f inputMatrix) {
        return null;
    }
    public static void translateToPivotPoint(PoseStack p0, CoreGeoBone p1) {
        
    }
}
