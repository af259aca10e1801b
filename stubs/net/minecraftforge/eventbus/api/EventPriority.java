// Stand-in for net.minecraftforge.eventbus.api.EventPriority (host API the mod calls; no real game here).
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST;
}
