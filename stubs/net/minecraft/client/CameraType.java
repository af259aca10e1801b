// Stand-in for net.minecraft.client.CameraType (host API the mod calls; no real game here).
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT;
}
