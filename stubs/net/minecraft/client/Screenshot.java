// Stand-in for net.minecraft.client.Screenshot: there are no pixels, so no file is written.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.File;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

public class Screenshot {
    public static void m_92295_(File gameDir, String fileName, RenderTarget target, Consumer<Component> callback) {
    }
}
