/*
 * Registers the battery charger's block entity type through a deferred register tied to the
 * charger block, so the charger entity's constructor can look the type up once registration has
 * run.
 */
package com.ralverio.block.entity;

import com.ralverio.block.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    /**
     * Registered under the "ralverio" namespace. This must match the mod id used elsewhere.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "ralverio");

    public static final RegistryObject<BlockEntityType<BatteryChargerBlockEntity>> BATTERY_CHARGER =
            BLOCK_ENTITIES.register("battery_charger", () ->
                    BlockEntityType.Builder.m_155273_(BatteryChargerBlockEntity::new,
                            ModBlocks.BATTERY_CHARGER.get()).m_58966_(null));

    /**
     * Must be called with the mod event bus during setup; until then BATTERY_CHARGER.get() has
     * nothing to return.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
