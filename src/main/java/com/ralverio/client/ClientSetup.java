/*
 * Wires client-only visuals on the mod event bus: binds the titan menu to its screen, assigns a
 * renderer to each entity type, registers the striker model's layer, adds the cockpit HUD overlay
 * and hands key mapping registration to KeyInputHandler. Each handler runs in response to its
 * Forge registration event, so a new entity type needs a matching line here to be drawn.
 */
package com.ralverio.client;

import com.ralverio.client.gui.MechCockpitHudOverlay;
import com.ralverio.client.gui.TitanScreen;
import com.ralverio.client.model.AegisStrikerModel;
import com.ralverio.client.renderer.AegisStrikerRenderer;
import com.ralverio.client.renderer.TitanRenderer;
import com.ralverio.entity.ModEntities;
import com.ralverio.gui.ModMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "ralverio", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Screen binding is queued to run on the main thread after the parallel setup phase
        // instead of inside the handler.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenuTypes.TITAN_MENU.get(), TitanScreen::new);
        });
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.AEGIS_STRIKER.get(),
                AegisStrikerRenderer::new);
        // All eight titan types share one renderer class, each registration getting its own
        // instance from the constructor reference.
        event.registerEntityRenderer(ModEntities.ION_TITAN.get(), TitanRenderer::new);
        event.registerEntityRenderer(ModEntities.SCORCH_TITAN.get(), TitanRenderer::new);
        event.registerEntityRenderer(ModEntities.RONIN_TITAN.get(), TitanRenderer::new);
        event.registerEntityRenderer(ModEntities.TONE_TITAN.get(), TitanRenderer::new);
        event.registerEntityRenderer(ModEntities.LEGION_TITAN.get(), TitanRenderer::new);
        event.registerEntityRenderer(ModEntities.MONARCH_TITAN.get(), TitanRenderer::new);
        event.registerEntityRenderer(ModEntities.NORTHSTAR_TITAN.get(), TitanRenderer::new);
        event.registerEntityRenderer(ModEntities.TROOPER_TITAN.get(), TitanRenderer::new);
        // The energy blast is drawn as a thrown item sprite instead of with a model.
        event.registerEntityRenderer(ModEntities.ENERGY_BLAST.get(), ThrownItemRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Supplies the layer definition under the model's layer location so it is available when
        // models are baked.
        event.registerLayerDefinition(AegisStrikerModel.LAYER_LOCATION, AegisStrikerModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
        // Registered above every other overlay, so the cockpit HUD is drawn on top.
        event.registerAboveAll("mech_cockpit_hud", MechCockpitHudOverlay.HUD_COCKPIT);
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        KeyInputHandler.registerKeys(event);
    }
}
