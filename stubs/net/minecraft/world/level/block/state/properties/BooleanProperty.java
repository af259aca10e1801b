// Stand-in for net.minecraft.world.level.block.state.properties.BooleanProperty.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
    public BooleanProperty(String name) {
        super(name);
    }

    public Boolean getDefault() {
        // Fixed at false in this stub; in Minecraft each block picks its own default state.
        return Boolean.FALSE;
    }
}
