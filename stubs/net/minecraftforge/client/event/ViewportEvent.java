// Stand-in for net.minecraftforge.client.event.ViewportEvent (host API the mod calls; no real game here).
package net.minecraftforge.client.event;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

public abstract class ViewportEvent extends Event {
    public Camera getCamera() {
        return null;
    }
    public double getPartialTick() {
        return 0;
    }

    public static class ComputeCameraAngles extends ViewportEvent {
        public float getPitch() {
            return 0;
        }
        public float getRoll() {
            return 0;
        }
        public float getYaw() {
            return 0;
        }
        public void setPitch(float p0) {
            
        }
        public void setRoll(float p0) {
            
        }
        public void setYaw(float p0) {
            
        }
    }
}
