// Stand-in for net.minecraft.world.level.material.FluidState: no fluid, or lava (the only one here).
package net.minecraft.world.level.material;

import java.util.Map;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

public class FluidState extends StateHolder<Fluid, FluidState> {
    /**
     * The owner is null here, whereas the game's empty fluid state belongs to Fluids.EMPTY.
     */
    public static final FluidState EMPTY = new FluidState(null);
    public static final FluidState LAVA = new FluidState(Fluid.LAVA);

    private FluidState(Fluid fluid) {
        super(fluid, Map.of());
    }

    protected FluidState withValues(Map<Property<?>, Comparable<?>> values) {
        return this;
    }

    public boolean m_205070_(TagKey<Fluid> tag) {
        return owner != null && tag.contains(owner);
    }
    public boolean m_76178_() {
        return owner == null;
    }
}
