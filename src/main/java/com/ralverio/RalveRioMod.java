/*
 * Constructs the mod. It takes the mod event bus from the loading context and hands it to each
 * deferred register, so their entries are created when the registry events fire. It then builds
 * the network channel and subscribes the attribute handler. The attribute handler reads entity
 * types through ModEntities, so it relies on ModEntities having been given this same bus above.
 */
package com.ralverio;

import com.ralverio.block.ModBlocks;
import com.ralverio.block.entity.ModBlockEntities;
import com.ralverio.entity.BaseMechEntity;
import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.ModEntities;
import com.ralverio.entity.TitanClass;
import com.ralverio.gui.ModMenuTypes;
import com.ralverio.item.ModCreativeTabs;
import com.ralverio.item.ModItems;
import com.ralverio.network.ModNetworking;
import com.ralverio.sound.ModSounds;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point. Every registry is attached to the mod bus here, during construction,
 * before the registration events fire.
 */
@Mod("ralverio")
public class RalveRioMod {
    /**
     * A shared logger named after the mod id, for any class of the mod to write through.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("ralverio");

    public RalveRioMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModEntities.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModSounds.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        // ModNetworking.register takes no bus because it builds the channel directly, and the
        // messages it lists can only be sent once this has run.
        ModNetworking.register();

        // Registered at normal priority and without receiving cancelled events; attribute creation
        // is a mod-bus event, so the listener goes on modEventBus.
        modEventBus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class, this::onEntityAttributeCreation);
    }

    /**
     * A living entity type without attributes can't spawn, so every titan type gets the
     * attributes of the TitanClass its entity returns, and the Aegis Striker the plain mech ones.
     */
    private void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // m_22265_ is called on each builder before it is put; the Aegis Striker is the one type
        // built from BaseMechEntity.createAttributes instead of a TitanClass.
        event.put(ModEntities.AEGIS_STRIKER.get(), BaseMechEntity.createAttributes().m_22265_());
        // Each titan line pairs one entity type with its own TitanClass constant. A new titan type
        // needs both a line here and a matching TitanClass, or it gets no attributes.
        event.put(ModEntities.ION_TITAN.get(), BaseTitanEntity.createTitanAttributes(TitanClass.ION).m_22265_());
        event.put(ModEntities.SCORCH_TITAN.get(), BaseTitanEntity.createTitanAttributes(TitanClass.SCORCH).m_22265_());
        event.put(ModEntities.RONIN_TITAN.get(), BaseTitanEntity.createTitanAttributes(TitanClass.RONIN).m_22265_());
        event.put(ModEntities.TONE_TITAN.get(), BaseTitanEntity.createTitanAttributes(TitanClass.TONE).m_22265_());
        event.put(ModEntities.LEGION_TITAN.get(), BaseTitanEntity.createTitanAttributes(TitanClass.LEGION).m_22265_());
        event.put(ModEntities.MONARCH_TITAN.get(), BaseTitanEntity.createTitanAttributes(TitanClass.MONARCH).m_22265_());
        event.put(ModEntities.NORTHSTAR_TITAN.get(), BaseTitanEntity.createTitanAttributes(TitanClass.NORTHSTAR).m_22265_());
        event.put(ModEntities.TROOPER_TITAN.get(), BaseTitanEntity.createTitanAttributes(TitanClass.TROOPER).m_22265_());
    }
}
