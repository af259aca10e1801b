package com.ralverio.client.cockpit;

import com.ralverio.entity.BaseTitanEntity;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side state read by the cockpit view: which titan the local player is
 * riding, and whether a melee swing of that titan is currently being shown.
 */
@Mod.EventBusSubscriber(modid = "ralverio", value = Dist.CLIENT)
public final class CockpitState {

    /** How many ticks a melee swing is shown after it starts. */
    private static final int MELEE_VIEW_TICKS = 17;

    private static BaseTitanEntity titan;
    private static boolean wasMeleeing;
    private static int meleeSerial;
    private static int meleeTicks;

    private static int ejectLaunchTicks;
    private static double ejectX;
    private static double ejectY;
    private static double ejectZ;

    private CockpitState() {
    }

    /**
     * Queues a launch velocity for the local player, applied as soon as they are
     * no longer riding, for up to 10 ticks.
     */
    public static void queueEjectLaunch(double x, double y, double z) {
        ejectX = x;
        ejectY = y;
        ejectZ = z;
        ejectLaunchTicks = 10;
    }

    public static BaseTitanEntity titan() {
        return titan;
    }

    /** Bumps on every new swing, including back-to-back chained strikes. */
    public static int meleeSerial() {
        return meleeSerial;
    }

    public static boolean meleeActive() {
        return meleeTicks > 0;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per client tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // Recomputed every tick; null when there is no local player or no titan is found.
        titan = mc.f_91074_ != null && mc.f_91074_.m_20202_() instanceof BaseTitanEntity t ? t : null;
        // This counts down even when nothing is ridden.
        if (meleeTicks > 0) meleeTicks--;

        if (ejectLaunchTicks > 0 && mc.f_91074_ != null) {
            // A tick is spent whether or not the launch fires, so the window is 10 ticks from the
            // last queueEjectLaunch call.
            ejectLaunchTicks--;
            // Only launched once the player has left the seat.
            if (!mc.f_91074_.m_20159_()) {
                mc.f_91074_.m_20334_(ejectX, ejectY, ejectZ);
                mc.f_91074_.f_19789_ = 0F;
                // Zeroing the count keeps the velocity from being set again on later ticks.
                ejectLaunchTicks = 0;
            }
        }

        if (titan == null) {
            // Clearing this makes a titan that is already meleeing when boarded count as a new
            // swing.
            wasMeleeing = false;
            return;
        }
        boolean meleeing = titan.m_20088_().m_135370_(BaseTitanEntity.DATA_IS_MELEEING);
        // Rising edge only: a held melee flag bumps the serial once. Each new swing restarts the
        // 17-tick window.
        if (meleeing && !wasMeleeing) {
            meleeSerial++;
            meleeTicks = MELEE_VIEW_TICKS;
        }
        wasMeleeing = meleeing;
    }
}
