/*
 * Registers the blocks through a deferred register and pairs each with a block item of the same
 * name, created by registerBlock. Nothing is added to the game until register attaches BLOCKS to
 * an event bus.
 */
package com.ralverio.block;

import com.ralverio.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the mod's blocks under the ralverio namespace. Each block also gets a BlockItem in
 * ModItems.ITEMS, so the creative tab can list it and a player can place it.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "ralverio");

    public static final RegistryObject<Block> BATTERY_CHARGER = registerBlock("battery_charger",
            () -> new BatteryChargerBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.5F)));

    public static final RegistryObject<Block> HANGAR_DOCK = registerBlock("hangar_dock",
            () -> new HangarDockBlock(BlockBehaviour.Properties.m_284310_().m_60978_(5.0F)));

    private static RegistryObject<Block> registerBlock(String name, Supplier<Block> block) {
        RegistryObject<Block> registered = BLOCKS.register(name, block);
        // The item's supplier calls registered.get() only when the item is built, so it needs the
        // block entry to be filled first.
        ModItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    public static void register(IEventBus eventBus) {
        // Only BLOCKS is attached here, so ModItems.ITEMS needs its own registration for these
        // block items to appear.
        BLOCKS.register(eventBus);
    }
}
