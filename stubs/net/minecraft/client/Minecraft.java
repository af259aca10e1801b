// Stand-in for net.minecraft.client.Minecraft: the client of the integrated server. Each game tick runs
// the server's tick, then the client's (keys, the player's input, the mirrored level), then draws one
// frame into nothing.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.InputConstants;
import java.io.File;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.NetworkHooks;
import org.lwjgl.glfw.GLFW;

public class Minecraft {
    /** How far the player reaches to pick or attack an entity, in blocks. */
    private static final double PICK_RANGE = 3.0D;

    private static Minecraft instance;
    private final IntegratedServer server;
    private final RenderTarget mainRenderTarget = new RenderTarget();
    private boolean running = true;
    private GuiGraphics lastFrame = new GuiGraphics();
    public final ForgeGui gui = new ForgeGui();
    /** The client ticks run so far. */
    public int clientTicks;

    public Entity crosshairPickEntity;
    public final Font f_91062_ = new Font();
    public final GameRenderer f_91063_;
    public final Options f_91066_ = new Options();
    public final File f_91069_ = new File(".");
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;

    private Minecraft(IntegratedServer server) {
        this.server = server;
        this.f_91063_ = new GameRenderer(this);
    }

    /** Makes the client for the server's level and player, and takes the menus the server opens. */
    public static Minecraft start(IntegratedServer server) {
        instance = new Minecraft(server);
        ServerLevel level = server.m_129783_();
        instance.f_91073_ = new ClientLevel(level);
        instance.f_91074_ = instance.f_91073_.addTwin(level.players().get(0), new LocalPlayer(instance.f_91073_));
        instance.f_91073_.syncFrom(level);
        NetworkHooks.clientOpener = (type, windowId, title, extraData) -> MenuScreens.create(type, instance, windowId, title, extraData);
        return instance;
    }

    public boolean isRunning() {
        return running;
    }

    /** One game tick: the server's tick, the client's tick, and one frame. */
    public void runTick() {
        server.tickServer();
        f_91073_.syncFrom(server.m_129783_());
        syncInventory(serverPlayer());
        tick();
        lastFrame = new GuiGraphics();
        f_91063_.render(1F, lastFrame);
    }

    private void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        pick();
        if (f_91080_ == null) {
            handleKeybinds();
        } else {
            f_91080_.tick();
        }
        f_91074_.readInput(f_91066_);
        sendInput(serverPlayer());
        f_91073_.tickEntities();
        clientTicks++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The entity under the crosshair: along the player's look, within reach and short of any block. */
    private void pick() {
        Vec3 eye = f_91074_.m_146892_();
        Vec3 reach = eye.m_82549_(f_91074_.m_20154_().m_82490_(PICK_RANGE));
        HitResult block = f_91073_.m_45547_(new ClipContext(eye, reach, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, f_91074_));
        if (block.m_6662_() != HitResult.Type.MISS) {
            reach = block.m_82450_();
        }
        EntityHitResult hit = ProjectileUtil.m_37287_(f_91074_, eye, reach, new AABB(eye, reach).m_82400_(1.0D),
                entity -> !entity.m_5833_() && entity.m_6087_(), eye.m_82557_(reach));
        crosshairPickEntity = hit != null ? hit.m_82443_() : null;
    }

    /**
     * The vanilla keys, as the game reads them each tick with no screen open: sneaking while riding
     * dismounts, the inventory key while riding a vehicle with its own screen has the server open it,
     * and each attack click posts InteractionKeyMappingTriggered and, uncancelled, attacks the entity
     * under the crosshair.
     */
    private void handleKeybinds() {
        ServerPlayer player = serverPlayer();
        if (f_91066_.f_92090_.m_90857_() && f_91074_.m_20159_()) {
            player.m_8127_();
        }
        while (f_91066_.keyInventory.m_90859_()) {
            if (player.m_20202_() instanceof HasCustomInventoryScreen vehicle) {
                vehicle.m_213583_(player);
            }
        }
        while (f_91066_.f_92096_.m_90859_()) {
            InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(f_91066_.f_92096_, InteractionHand.MAIN_HAND);
            if (!MinecraftForge.EVENT_BUS.post(event) && crosshairPickEntity != null) {
                Entity target = player.m_9236_().m_6815_(crosshairPickEntity.m_19879_());
                if (target != null) {
                    player.attack(target);
                }
            }
        }
    }

    /** The player's own inventory follows the server's, as the game sends it. */
    private void syncInventory(ServerPlayer player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            f_91074_.m_150109_().m_6836_(i, player.m_150109_().m_8020_(i).m_41777_());
        }
    }

    /** The local player's input and look go to the server player, as the game's input packet does. */
    private void sendInput(ServerPlayer player) {
        player.f_20902_ = f_91074_.f_20902_;
        player.f_20900_ = f_91074_.f_20900_;
        player.m_146922_(f_91074_.m_146908_());
        player.m_146926_(f_91074_.m_146909_());
        player.setShiftKeyDown(f_91066_.f_92090_.m_90857_());
    }

    /** A key pressed: the mapping goes down and counts a click, and a keyboard key posts InputEvent.Key. */
    public void pressKey(KeyMapping key) {
        key.press();
        postKey(key, GLFW.GLFW_PRESS);
    }
    public void releaseKey(KeyMapping key) {
        key.m_7249_(false);
        postKey(key, GLFW.GLFW_RELEASE);
    }
    private void postKey(KeyMapping key, int action) {
        if (key.getKey().getType() == InputConstants.Type.KEYSYM) {
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key.getKey().getValue(), 0, action));
        }
    }

    /** The text the last frame drew: the HUD's and the open screen's. */
    public List<String> drawnText() {
        return lastFrame.drawnText;
    }
    /** The server's player that this client's player mirrors. */
    public ServerPlayer serverPlayer() {
        return server.m_6846_().m_11259_(f_91074_.m_20148_());
    }

    public static Minecraft m_91087_() {
        return instance;
    }
    public IntegratedServer m_91092_() {
        return server;
    }
    /** Replaces the open screen; the old one is told it was removed. */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) {
            f_91080_.removed();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, lastFrame.guiWidth(), lastFrame.guiHeight());
        }
    }
    /** One frame is drawn per tick, so a frame lasts one tick. */
    public float m_91297_() {
        return 1F;
    }
    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }
    public void m_91395_() {
        running = false;
    }
}
