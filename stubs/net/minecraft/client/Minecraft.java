// Stand-in for net.minecraft.client.Minecraft (host API the mod calls; no real game here).
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.entity.Entity;
import java.io.File;

public class Minecraft {
    private static Minecraft instance;
    private final IntegratedServer server;
    private boolean running = true;

    private Minecraft(IntegratedServer server) {
        this.server = server;
    }

    /** Makes the client for the server's level and player. */
    public static Minecraft start(IntegratedServer server) {
        instance = new Minecraft(server);
        return instance;
    }

    public boolean isRunning() {
        return running;
    }

    /** One game tick: the server's tick, the client's tick, and one frame. */
    public void runTick() {
        server.tickServer();
    }

    public Entity crosshairPickEntity;
    public Font f_91062_;
    public GameRenderer f_91063_;
    public Options f_91066_;
    public File f_91069_;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public static Minecraft m_91087_() {
        return instance;
    }
    public IntegratedServer m_91092_() {
        return server;
    }
    public void m_91152_(Screen p0) {
        
    }
    public float m_91297_() {
        return 0;
    }
    public RenderTarget m_91385_() {
        return null;
    }
    public void m_91395_() {
        running = false;
    }
}
