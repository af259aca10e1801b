// Stand-in for net.minecraftforge.client.event.RegisterKeyMappingsEvent: keeps the key mappings a mod
// registers, which the game's Options then hold beside the vanilla ones.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

    public void register(KeyMapping key) {
        KEY_MAPPINGS.add(key);
    }

    public static List<KeyMapping> getKeyMappings() {
        return KEY_MAPPINGS;
    }
}
