/*
 * Titan entity whose only code of its own returns TitanClass.ION; ModEntities sizes the ion_titan
 * type from that same entry.
 */
package com.ralverio.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class IonTitanEntity extends BaseTitanEntity {
    public IonTitanEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    public TitanClass getTitanClass() {
        return TitanClass.ION;
    }
}
