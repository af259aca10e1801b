// Stand-in for net.minecraft.client.Screenshot (host API the mod calls; no real game here).
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import net.minecraft.network.chat.Component;
import java.util.function.Consumer;
import java.io.File;

public class Screenshot {
    public static void m_92295_(File gameDir, String fileName, RenderTarget p2, Consumer<Component> callback) {
        
    }
}
