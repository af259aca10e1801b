// Stand-in for software.bernie.geckolib.util.RenderUtils: the render clock and pose helpers.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import org.joml.Matrix4f;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class RenderUtils {
    /** The client's ticks so far; one frame is drawn per tick. */
    public static double getCurrentTick() {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft == null ? 0 : minecraft.clientTicks;
    }
    /** The input matrix expressed relative to the base matrix: inverse(input) times base. */
    public static Matrix4f invertAndMultiplyMatrices(Matrix4f baseMatrix, Matrix4f inputMatrix) {
        return new Matrix4f(inputMatrix).invert().mul(baseMatrix);
    }
    /** Moves to the bone's pivot, which is in model pixels (1/16 block). */
    public static void translateToPivotPoint(PoseStack poseStack, CoreGeoBone bone) {
        poseStack.m_252880_(bone.getPivotX() / 16F, bone.getPivotY() / 16F, bone.getPivotZ() / 16F);
    }
}
