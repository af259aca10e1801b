/*
 * Mech entity that adds nothing to BaseMechEntity; ModEntities registers it as aegis_striker with
 * its own fixed size.
 */
package com.ralverio.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class AegisStrikerEntity extends BaseMechEntity {
    public AegisStrikerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
