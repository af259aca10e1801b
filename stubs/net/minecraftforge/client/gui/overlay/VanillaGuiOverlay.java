// Stand-in for net.minecraftforge.client.gui.overlay.VanillaGuiOverlay: the game's own HUD overlays,
// in drawing order. Here they draw nothing.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/**
 * Forge lists more vanilla overlays than these ten, such as the vignette and the chat panel.
 */
public enum VanillaGuiOverlay {
    HOTBAR("hotbar"), CROSSHAIR("crosshair"), PLAYER_HEALTH("player_health"), ARMOR_LEVEL("armor_level"),
    FOOD_LEVEL("food_level"), AIR_LEVEL("air_level"), MOUNT_HEALTH("mount_health"), JUMP_BAR("jump_bar"),
    EXPERIENCE_BAR("experience_bar"), ITEM_NAME("item_name");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id) {
        type = new NamedGuiOverlay(new ResourceLocation("minecraft", id), (gui, g, partialTick, width, height) -> {
        });
    }
    public ResourceLocation id() {
        return type.id();
    }
    public NamedGuiOverlay type() {
        return type;
    }
}
