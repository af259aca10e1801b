/*
 * Declares all the mod's entity types in one DeferredRegister under the ralverio namespace: the
 * aegis_striker mech, eight Titan types and the energy_blast projectile. Each entry is a supplier,
 * so no builder runs until register has attached the register to the event bus and the entity-type
 * registry is filled. The Titan entries take their width and height from the matching TitanClass
 * constant, so the hitbox follows the class table. The aegis_striker and energy_blast entries use
 * fixed sizes.
 */
package com.ralverio.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * The RegistryObject fields below hold no EntityType until registration has run, and calling
     * get on them before then throws.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "ralverio");

    /**
     * Used only by aegis_striker, whose class extends BaseMechEntity rather than BaseTitanEntity
     * and so has no TitanClass entry to read a size from.
     */
    private static final float MECH_WIDTH = 2.4F;
    private static final float MECH_HEIGHT = 4.2F;

    /**
     * The registry name passed to register is repeated in the last builder call, so a rename has
     * to change both strings.
     */
    public static final RegistryObject<EntityType<AegisStrikerEntity>> AEGIS_STRIKER = ENTITY_TYPES.register("aegis_striker",
            () -> EntityType.Builder.<AegisStrikerEntity>m_20704_(AegisStrikerEntity::new, MobCategory.MISC)
                    .m_20699_(MECH_WIDTH, MECH_HEIGHT)
                    .m_20702_(12)
                    .m_20717_(2)
                    .m_20712_("aegis_striker"));

    /**
     * The Titan entries differ only in entity class, name and TitanClass constant; all pass 16 and
     * 2 where aegis_striker passes 12 and 2. A new Titan needs its own entry here.
     */
    public static final RegistryObject<EntityType<IonTitanEntity>> ION_TITAN = ENTITY_TYPES.register("ion_titan",
            () -> EntityType.Builder.<IonTitanEntity>m_20704_(IonTitanEntity::new, MobCategory.MISC)
                    .m_20699_(TitanClass.ION.getWidth(), TitanClass.ION.getHeight())
                    .m_20702_(16)
                    .m_20717_(2)
                    .m_20712_("ion_titan"));

    public static final RegistryObject<EntityType<ScorchTitanEntity>> SCORCH_TITAN = ENTITY_TYPES.register("scorch_titan",
            () -> EntityType.Builder.<ScorchTitanEntity>m_20704_(ScorchTitanEntity::new, MobCategory.MISC)
                    .m_20699_(TitanClass.SCORCH.getWidth(), TitanClass.SCORCH.getHeight())
                    .m_20702_(16)
                    .m_20717_(2)
                    .m_20712_("scorch_titan"));

    public static final RegistryObject<EntityType<RoninTitanEntity>> RONIN_TITAN = ENTITY_TYPES.register("ronin_titan",
            () -> EntityType.Builder.<RoninTitanEntity>m_20704_(RoninTitanEntity::new, MobCategory.MISC)
                    .m_20699_(TitanClass.RONIN.getWidth(), TitanClass.RONIN.getHeight())
                    .m_20702_(16)
                    .m_20717_(2)
                    .m_20712_("ronin_titan"));

    public static final RegistryObject<EntityType<ToneTitanEntity>> TONE_TITAN = ENTITY_TYPES.register("tone_titan",
            () -> EntityType.Builder.<ToneTitanEntity>m_20704_(ToneTitanEntity::new, MobCategory.MISC)
                    .m_20699_(TitanClass.TONE.getWidth(), TitanClass.TONE.getHeight())
                    .m_20702_(16)
                    .m_20717_(2)
                    .m_20712_("tone_titan"));

    public static final RegistryObject<EntityType<LegionTitanEntity>> LEGION_TITAN = ENTITY_TYPES.register("legion_titan",
            () -> EntityType.Builder.<LegionTitanEntity>m_20704_(LegionTitanEntity::new, MobCategory.MISC)
                    .m_20699_(TitanClass.LEGION.getWidth(), TitanClass.LEGION.getHeight())
                    .m_20702_(16)
                    .m_20717_(2)
                    .m_20712_("legion_titan"));

    public static final RegistryObject<EntityType<MonarchTitanEntity>> MONARCH_TITAN = ENTITY_TYPES.register("monarch_titan",
            () -> EntityType.Builder.<MonarchTitanEntity>m_20704_(MonarchTitanEntity::new, MobCategory.MISC)
                    .m_20699_(TitanClass.MONARCH.getWidth(), TitanClass.MONARCH.getHeight())
                    .m_20702_(16)
                    .m_20717_(2)
                    .m_20712_("monarch_titan"));

    public static final RegistryObject<EntityType<NorthstarTitanEntity>> NORTHSTAR_TITAN = ENTITY_TYPES.register("northstar_titan",
            () -> EntityType.Builder.<NorthstarTitanEntity>m_20704_(NorthstarTitanEntity::new, MobCategory.MISC)
                    .m_20699_(TitanClass.NORTHSTAR.getWidth(), TitanClass.NORTHSTAR.getHeight())
                    .m_20702_(16)
                    .m_20717_(2)
                    .m_20712_("northstar_titan"));

    public static final RegistryObject<EntityType<TrooperTitanEntity>> TROOPER_TITAN = ENTITY_TYPES.register("trooper_titan",
            () -> EntityType.Builder.<TrooperTitanEntity>m_20704_(TrooperTitanEntity::new, MobCategory.MISC)
                    .m_20699_(TitanClass.TROOPER.getWidth(), TitanClass.TROOPER.getHeight())
                    .m_20702_(16)
                    .m_20717_(2)
                    .m_20712_("trooper_titan"));

    /**
     * The projectile gets a fixed 0.5 by 0.5 size, and 8 and 1 in place of the Titans' 16 and 2.
     * The method reference resolves to the two-argument (type, level) constructor.
     */
    public static final RegistryObject<EntityType<TitanEnergyBlastEntity>> ENERGY_BLAST = ENTITY_TYPES.register("energy_blast",
            () -> EntityType.Builder.<TitanEnergyBlastEntity>m_20704_(TitanEnergyBlastEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(8)
                    .m_20717_(1)
                    .m_20712_("energy_blast"));

    /**
     * Call this once with the mod event bus. Without that call none of the entries above are
     * created, and every RegistryObject stays empty.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
