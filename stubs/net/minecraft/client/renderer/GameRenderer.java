// Stand-in for net.minecraft.client.renderer.GameRenderer: draws one frame into nothing. The camera
// follows the player and takes the ComputeCameraAngles changes, each client entity in view goes through
// its registered renderer (players through RenderPlayerEvent), the first-person hand through
// RenderHandEvent, then the HUD and the open screen.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Quaternionf;

public class GameRenderer {
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    /** What the last frame drew: the entities, and the first-person hand unless its event was cancelled. */
    public final List<Entity> drawnEntities = new ArrayList<>();
    public final List<InteractionHand> drawnHands = new ArrayList<>();

    /** Makes a renderer from each provider registered through EntityRenderersEvent.RegisterRenderers. */
    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        EntityRenderersEvent.RegisterRenderers.getProviders().forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }

    public Camera m_109153_() {
        return mainCamera;
    }
    public EntityRenderer<?> getRenderer(Entity entity) {
        return renderers.get(entity.m_6095_());
    }
    public void render(float partialTick, GuiGraphics guiGraphics) {
        drawnEntities.clear();
        drawnHands.clear();
        renderLevel(partialTick);
        if (!minecraft.f_91066_.f_92062_ || minecraft.f_91080_ != null) {
            minecraft.gui.render(guiGraphics, partialTick);
        }
        if (minecraft.f_91080_ != null) {
            // The screen is always given the middle of the GUI as the mouse position, unlike the
            // game, which passes the real cursor position.
            minecraft.f_91080_.m_88315_(guiGraphics, guiGraphics.guiWidth() / 2, guiGraphics.guiHeight() / 2, partialTick);
        }
    }

    private void renderLevel(float partialTick) {
        CameraType view = minecraft.f_91066_.m_92176_();
        mainCamera.setup(minecraft.f_91073_, minecraft.f_91074_, view != CameraType.FIRST_PERSON, view == CameraType.THIRD_PERSON_FRONT);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(mainCamera, partialTick,
                mainCamera.getYRot(), mainCamera.getXRot(), 0F);
        MinecraftForge.EVENT_BUS.post(angles);
        mainCamera.setAnglesInternal(angles.getYaw(), angles.getPitch());

        PoseStack poseStack = new PoseStack();
        poseStack.m_252781_(new Quaternionf().rotationZ(angles.getRoll() * ((float) Math.PI / 180F)));
        Vec3 camera = mainCamera.m_90583_();
        Frustum frustum = new Frustum(camera, mainCamera.m_253058_());
        for (Entity entity : minecraft.f_91073_.getAllEntities()) {
            // The player's own body is not drawn in first person.
            if (entity == minecraft.f_91074_ && view == CameraType.FIRST_PERSON || !shouldRender(entity, frustum, camera)) {
                continue;
            }
            poseStack.m_85836_();
            poseStack.m_85837_(entity.m_20185_() - camera.f_82479_, entity.m_20186_() - camera.f_82480_, entity.m_20189_() - camera.f_82481_);
            renderEntity(entity, poseStack);
            poseStack.m_85849_();
        }
        if (view == CameraType.FIRST_PERSON && !minecraft.f_91066_.f_92062_ && !MinecraftForge.EVENT_BUS.post(
                new RenderHandEvent(InteractionHand.MAIN_HAND, poseStack, MultiBufferSource.DROP, LightTexture.FULL_BRIGHT, partialTick))) {
            drawnHands.add(InteractionHand.MAIN_HAND);
        }
    }

    @SuppressWarnings("unchecked")
    private boolean shouldRender(Entity entity, Frustum frustum, Vec3 camera) {
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) getRenderer(entity);
        // Players always pass this check in this stub, while the game culls them by the view like
        // other entities.
        return entity instanceof Player || renderer != null
                && renderer.m_5523_(entity, frustum, camera.f_82479_, camera.f_82480_, camera.f_82481_);
    }

    /** Draws the entity at the pose through its renderer; a player is drawn unless RenderPlayerEvent.Pre is cancelled. */
    @SuppressWarnings("unchecked")
    public void renderEntity(Entity entity, PoseStack poseStack) {
        // Players have no renderer in this stub and are only counted as drawn through
        // RenderPlayerEvent.Pre, unlike Forge, where the player renderer posts that event and then
        // draws the model.
        if (entity instanceof Player player) {
            if (!MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player))) {
                drawnEntities.add(entity);
            }
            return;
        }
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) getRenderer(entity);
        if (renderer != null) {
            // The partial tick is always 1 in this stub, unlike the game, which passes the frame's
            // partial tick so motion is smoothed between ticks.
            renderer.m_7392_(entity, entity.m_146908_(), 1F, poseStack, MultiBufferSource.DROP, LightTexture.FULL_BRIGHT);
            drawnEntities.add(entity);
        }
    }
}
