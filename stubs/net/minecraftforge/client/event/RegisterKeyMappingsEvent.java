// Stand-in for net.minecraftforge.client.event.RegisterKeyMappingsEvent (host API the mod calls; no real game here).
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping p0) {
        
    }
}
