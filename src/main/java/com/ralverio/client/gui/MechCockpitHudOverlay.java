/*
 * Draws a mech cockpit HUD over the game screen each frame, but only while the local player rides
 * a BaseMechEntity whose id matches CockpitHudState.boardedVehicleId. render reads health, shield,
 * charge and ability flags from the mech and per-frame values from CockpitHudState, builds a
 * fractional tick clock, and computes a display power factor. It then draws in a fixed order:
 * screen tints, compass and radar, hull panel, core/dash and weapon panels, reticle, critical and
 * parked notices, control hints, and finally the boot sequence on top. Panel opacity goes through
 * the shared static HudDraw.alpha, which render sets before each panel and resets to 1 at the end.
 * The slide helpers push a pose that render pops after the panel, and boot timing counts ticks
 * since CockpitHudState.boardTick.
 */
package com.ralverio.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.ralverio.entity.BaseMechEntity;
import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.MechState;
import com.ralverio.entity.TitanClass;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class MechCockpitHudOverlay {

    /**
     * Reticle atlas addressed as 256x256 with 64-pixel cells; drawReticle picks the main sight by
     * index and uses fixed cells for the ready ring, lock brackets and hitmarker.
     */
    private static final ResourceLocation RETICLES = new ResourceLocation("ralverio", "textures/gui/hud_reticles.png");
    /**
     * Radar sheet addressed as 256x128: the left 128-pixel square holds the range rings and the
     * right square the dish background.
     */
    private static final ResourceLocation RADAR = new ResourceLocation("ralverio", "textures/gui/hud_radar.png");
    /**
     * One 128-pixel vignette stretched over the whole screen and tinted differently for damage,
     * critical, defense and overdrive.
     */
    private static final ResourceLocation VIGNETTE = new ResourceLocation("ralverio", "textures/gui/hud_vignette.png");

    // Palette
    static final int CYAN = 0x00E5FF, ICE = 0xD8FBFF, WHITE = 0xFFFFFF, DIM = 0x7FB8C8;
    static final int SHIELD = 0x40C4FF, AMBER = 0xFFB300, RED = 0xFF2A44, GREEN = 0x00E676, GOLD = 0xFFD54F, BLACK = 0x000000;

    /**
     * Compass tape labels indexed by whole degree 0..359: multiples of 45 get a compass letter,
     * other multiples of 30 their number, and every other entry stays null so drawCompass skips
     * it. Example: 90 -> "E", 120 -> "120", 15 -> null.
     */
    private static final String[] TAPE_LABEL = new String[360];
    static {
        String[] card = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
        for (int d = 0; d < 360; d++) {
            // Tested before the 30 check so 0, 90, 180 and 270, which are multiples of both, get
            // letters rather than digits.
            if (d % 45 == 0) {
                TAPE_LABEL[d] = card[d / 45];
            } else if (d % 30 == 0) {
                TAPE_LABEL[d] = Integer.toString(d);
            }
        }
    }

    /**
     * Subsystem lines typed in drawBoot one after another, 3 ticks apart starting at boot tick 22.
     */
    private static final String[] CHECK_LABELS = {"REACTOR CORE", "WEAPON SYSTEMS", "SHIELD EMITTERS", "MOTOR CONTROL"};
    private static final String BOOT_PROTOCOL = "PROTOCOL 3:  PROTECT THE PILOT";

    /**
     * Adapts render to the overlay callback signature; the gui argument is not used.
     */
    public static final IGuiOverlay HUD_COCKPIT = (gui, g, partialTick, screenWidth, screenHeight) ->
            render(g, partialTick, screenWidth, screenHeight);

    private static void render(GuiGraphics g, float pt, int W, int H) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // The pattern binding gives the ridden mech for the rest of the frame; with no player or a
        // non-mech vehicle nothing is drawn.
        if (player == null || !(player.m_20202_() instanceof BaseMechEntity mech)) {
            return;
        }
        // Only draw for the vehicle the HUD state was built for.
        if (mech.m_19879_() != CockpitHudState.boardedVehicleId) {
            return;
        }

        Font font = mc.f_91062_;
        boolean firstPerson = mc.f_91066_.m_92176_() == CameraType.FIRST_PERSON;
        // now counts fractional ticks so animations move smoothly between client ticks; t is time
        // since boarding and clocks the whole boot sequence.
        float now = CockpitHudState.clientTicks + pt;
        float t = now - CockpitHudState.boardTick;
        // The boot cinematic runs for the first 62 ticks after boarding and only in first person;
        // outside it every intro factor is 1.
        boolean boot = firstPerson && CockpitHudState.bootCinematic && t < 62f;
        boolean sitting = mech instanceof BaseTitanEntity titan && titan.isSitting();

        // The floor of 1 keeps the health fraction finite if max health reads as zero; hp is then
        // clamped to 0..1 for the bar math.
        float maxHealth = Math.max(1f, mech.m_21233_());
        float hp = HudDraw.clamp01(mech.m_21223_() / maxHealth);
        boolean doomed = mech.getMechState() == MechState.DOOMED;
        // Critical holds below a quarter health or in the DOOMED state at any health, and drives
        // both the red vignette pulse and the eject notice.
        boolean critical = hp < 0.25f || doomed;
        int cx = W / 2;
        int cy = H / 2;

        // Blending is enabled once for all panels and disabled again at the end of render.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Display power dims while seated and recovers on standing, flickering
        // during the transition.
        float sinceSit = now - CockpitHudState.sitChangeTick;
        // As the smoothed fraction runs from 0 to 1, seated power goes from 1 to 0.4 over about 14
        // ticks and standing power from 0.4 to 1 over about 10. Example: standing at a smoothed
        // fraction of 0.5 gives 0.4 + 0.3 = 0.7.
        float power = sitting ? 1f - 0.6f * HudDraw.smooth(sinceSit / 14f)
                : 0.40f + 0.60f * HudDraw.smooth(sinceSit / 10f);
        // For 14 ticks after any sit change, frames whose noise, keyed on now*1.7, tops 0.6 cut
        // power to 35%, which gives the flicker.
        if (sinceSit < 14f && HudDraw.noise((int) (now * 1.7f)) > 0.6f) {
            power *= 0.35f;
        }
        // Screen tints draw at full alpha, unaffected by power or boot fades.
        HudDraw.alpha = 1f;

        // Drawn first so every panel paints over the tints.
        drawScreenEffects(g, W, H, now, mech, critical, firstPerson);

        // Outside the boot sequence this factor is 1 and leaves panel alphas unchanged.
        float bootFlick = boot ? bootFlicker(t) : 1f;

        if (firstPerson) {
            // Each panel's alpha multiplies display power, its own boot fade-in and the shared
            // boot dropout. The boot start ticks are 30 for the reticle, 36 compass, 40 radar, 42
            // hull, 44 weapon and 46 core/dash.
            HudDraw.alpha = power * intro(boot, t, 36f) * bootFlick;
            // Convert MC yaw (0 = +Z/south, increasing toward -X/west) into a
            // compass heading (0 = N, 90 = E).
            float heading = Mth.m_14177_(player.m_5675_(pt) + 180f);
            // The wrap can give negative angles, which this lifts into 0..360 for the tape and
            // DEG3 lookups. Example: yaw 0 gives 180 (S); yaw 90 gives 270, wrapped to -90, lifted
            // to 270 (W).
            if (heading < 0) {
                heading += 360f;
            }
            drawCompass(g, font, cx, heading);

            HudDraw.alpha = power * intro(boot, t, 40f) * bootFlick;
            // The radar takes raw yaw, not the heading, because it rotates the blips by yaw
            // itself.
            drawRadar(g, font, 12, 12, player.m_5675_(pt), now);
        }

        HudDraw.alpha = power * intro(boot, t, 42f) * bootFlick;
        // slideX leaves a pose pushed; the pop after drawHullPanel balances it, and the later
        // slideY and slideX calls pair with their pops the same way.
        slideX(g, boot, t, 42f, -24f);
        // The hull panel draws in both camera modes; the compass, radar, core and weapon panels
        // draw in first person only.
        drawHullPanel(g, font, 16, H, mech, hp, maxHealth, now);
        g.m_280168_().m_85849_();

        if (firstPerson) {
            HudDraw.alpha = power * intro(boot, t, 46f) * bootFlick;
            slideY(g, boot, t, 46f, 20f);
            drawCoreAndDash(g, font, cx, H, mech, now);
            g.m_280168_().m_85849_();

            HudDraw.alpha = power * intro(boot, t, 44f) * bootFlick;
            slideX(g, boot, t, 44f, 24f);
            drawWeapon(g, font, W, H, now);
            g.m_280168_().m_85849_();
        }

        if (!sitting) { // seated = systems standby, sights retract
            // Reticle alpha leaves out power, so the seating dim does not touch it; being seated
            // hides the reticle entirely instead.
            HudDraw.alpha = intro(boot, t, 30f) * bootFlick;
            drawReticle(g, font, cx, cy, now, mech);
        }
        HudDraw.alpha = 1f;

        // Critical and parked notices draw at full alpha after the panels so they sit on top of
        // them.
        if (critical) {
            drawCritical(g, font, cx, cy, now, doomed);
        }
        // Also runs for 16 ticks after standing so the "SYSTEMS ONLINE" line can fade out.
        if (sitting || sinceSit < 16f) { // parked readout
            drawParked(g, font, cx, cy, now, sitting, sinceSit, critical);
        }

        if (firstPerson) {
            drawHints(g, font, W, H, t);
        }
        // Drawn last so its curtain and text cover everything beneath.
        if (boot) {
            drawBoot(g, font, W, H, t); // boot owns the screen while it plays
        }

        // HudDraw.alpha and the shader color are shared state, so both are reset for later drawing
        // in the same frame.
        HudDraw.alpha = 1f;
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
    }

    /** During the boot sequence each panel fades in from its own start tick,
     *  flickering while it comes up. */
    private static float intro(boolean boot, float t, float start) {
        if (!boot) {
            return 1f;
        }
        // Each panel ramps over 10 ticks from its start tick; before that the argument is
        // negative. Example with start 42: at t = 47 the argument is 0.5.
        float p = HudDraw.smooth((t - start) / 10f);
        // While the ramp is in its lower 60%, noise keyed on t*3 offset by start knocks the value
        // to 30%, so panels with different starts stutter on different frames.
        if (p > 0f && p < 0.6f && HudDraw.noise((int) (t * 3f) + (int) start) > 0.55f) {
            p *= 0.3f;
        }
        return p;
    }

    /** Brief dropouts on every panel while the systems initialize. */
    private static float bootFlicker(float t) {
        // Only in the first 24 ticks: noise is sampled per half tick scaled by 31, and values
        // above 0.82 drop every panel to 40% for that frame.
        if (t < 24f && HudDraw.noise((int) (t * 2f) * 31) > 0.82f) {
            return 0.4f;
        }
        return 1f;
    }

    /** Panels materialize by sliding in toward their corner while warming up. */
    private static void slideX(GuiGraphics g, boolean boot, float t, float start, float dist) {
        // The pose is pushed even when not booting so the caller's pop always balances it. The
        // offset shrinks from dist to 0 over the 12-tick ramp; dist -24 starts the hull panel 24
        // pixels left of its place.
        g.m_280168_().m_85836_();
        if (boot) {
            g.m_280168_().m_252880_(dist * (1f - HudDraw.smooth((t - start) / 12f)), 0f, 0f);
        }
    }

    private static void slideY(GuiGraphics g, boolean boot, float t, float start, float dist) {
        // Same push and shrinking offset as slideX on the vertical axis; the core panel passes 20,
        // so it rises from below.
        g.m_280168_().m_85836_();
        if (boot) {
            g.m_280168_().m_252880_(0f, dist * (1f - HudDraw.smooth((t - start) / 12f)), 0f);
        }
    }

    private static void drawScreenEffects(GuiGraphics g, int W, int H, float now, BaseMechEntity mech,
                                          boolean critical, boolean firstPerson) {
        // The damage vignette fades linearly over 10 ticks from 0.45 to 0; 5 ticks after a hit it
        // shows at 0.225.
        float sinceHit = now - CockpitHudState.damageTick;
        if (sinceHit < 10f) {
            HudDraw.tex(g, VIGNETTE, 0, 0, W, H, 0, 0, 128, 128, 128, 128, RED,
                    0.45f * (1f - sinceHit / 10f));
        }
        if (critical) {
            // pulse swings between 0 and 1, so the critical tint swings between 0.3 and 0.6 alpha.
            float pulse = 0.5f + 0.5f * Mth.m_14031_(now * 0.35f);
            HudDraw.tex(g, VIGNETTE, 0, 0, W, H, 0, 0, 128, 128, 128, 128, RED, 0.3f + 0.3f * pulse);
        }
        // Ability tints are first-person only, while the damage and critical tints show in both
        // views.
        if (!firstPerson) {
            return;
        }
        if (mech.isDefenseActive()) { // defense matrix deploying: cyan perimeter pulse
            HudDraw.tex(g, VIGNETTE, 0, 0, W, H, 0, 0, 128, 128, 128, 128, CYAN,
                    0.16f + 0.04f * Mth.m_14031_(now * 0.2f));
        }
        if (mech.isOverdriveActive()) { // overdrive: gold perimeter pulse
            HudDraw.tex(g, VIGNETTE, 0, 0, W, H, 0, 0, 128, 128, 128, 128, GOLD,
                    0.14f + 0.06f * Mth.m_14031_(now * 0.5f));
        }
    }

    private static void drawCompass(GuiGraphics g, Font font, int cx, float heading) {
        // Panel alpha doubles as a skip test, so nothing draws while a panel is nearly invisible,
        // as before its boot start tick.
        if (HudDraw.alpha <= 0.01f) {
            return;
        }
        // half is the tape half-width in pixels and ppd is pixels per degree, so 62 degrees each
        // side (93 pixels) just covers the 92-pixel half; ticks past it are culled.
        int half = 92;
        float ppd = 1.5f;
        int base = 20;

        HudDraw.rect(g, cx - half, base, cx + half, base + 1, CYAN, 0.22f);

        // Ticks fall every 5 degrees, starting at a multiple of 5 rounded down. Example: heading
        // 100 gives start 35 and the loop runs to 160; 35 sits 97.5 pixels left and is culled, and
        // 40 at -90 is the first one drawn.
        int start = Mth.m_14143_((heading - 62f) / 5f) * 5;
        for (int d = start; d <= heading + 62f; d += 5) {
            float dx = (d - heading) * ppd;
            if (dx < -half || dx > half) {
                continue;
            }
            float f = dx / half;
            float fade = 1f - f * f; // dim toward the edges of the tape
            // d runs below 0 or past 359 near north, so floorMod wraps it for the label table and
            // tick tests: -10 becomes 350 and 365 becomes 5.
            int dd = Math.floorMod(d, 360);
            // Tick length is 6 pixels at 45-degree marks, 4 at other 15-degree marks, and 2
            // otherwise.
            int len = dd % 45 == 0 ? 6 : dd % 15 == 0 ? 4 : 2;
            int x = Math.round(cx + dx);
            HudDraw.rect(g, x, base - len, x + 1, base, dd % 45 == 0 ? WHITE : CYAN, 0.85f * fade);
            String label = TAPE_LABEL[dd];
            // Labels within 9 pixels of center are hidden so they do not overlap the caret.
            if (label != null && Math.abs(dx) > 9f) {
                boolean cardinal = dd % 45 == 0;
                HudDraw.textCenter(g, font, label, x + 1, 4, cardinal ? WHITE : DIM,
                        (cardinal ? 0.95f : 0.6f) * fade, false);
            }
        }
        // Center caret
        HudDraw.rect(g, cx, base - 9, cx + 1, base + 2, WHITE, 0.95f);
        HudDraw.rect(g, cx - 1, base + 2, cx + 2, base + 3, WHITE, 0.95f);
        HudDraw.rect(g, cx - 2, base + 3, cx + 3, base + 4, WHITE, 0.95f);
        // Numeric readout under it
        int hd = Math.floorMod(Math.round(heading), 360);
        String hs = CockpitHudState.DEG3[hd];
        int w = font.m_92895_(hs);
        // The backing box is sized from the measured text width, padded 4 pixels left and 5 right.
        HudDraw.rect(g, cx - w / 2 - 4, base + 5, cx + w / 2 + 5, base + 16, BLACK, 0.35f);
        HudDraw.frame(g, cx - w / 2 - 4, base + 5, cx + w / 2 + 5, base + 16, CYAN, 0.5f);
        HudDraw.text(g, font, hs, cx - w / 2 + 1, base + 7, WHITE, 1f, false);
    }

    private static void drawRadar(GuiGraphics g, Font font, int x, int y, float yawDeg, float now) {
        if (HudDraw.alpha <= 0.01f) {
            return;
        }
        // The dish is 64 pixels square, and cx, cy is its center.
        int cx = x + 32;
        int cy = y + 32;

        // Dish background (drawn first so everything else paints on top)
        HudDraw.tex(g, RADAR, x, y, 64, 64, 128, 0, 128, 128, 256, 128, WHITE, 1f);
        // Range rings
        HudDraw.tex(g, RADAR, x, y, 64, 64, 0, 0, 128, 128, 256, 128, CYAN, 0.9f);

        // Sweep beam with a short fading tail
        PoseStack pose = g.m_280168_();
        pose.m_85836_();
        // Translating to the pixel center makes the 1-pixel beam rotate about the dish center; its
        // 29-pixel length matches the radius blips are clipped to.
        pose.m_252880_(cx + 0.5f, cy + 0.5f, 0f);
        // The beam angle grows with now, so it sweeps continuously; each following rotate steps
        // back 0.08 for two dimmer trailing copies.
        HudDraw.rotate(pose, now * 0.10f);
        HudDraw.rect(g, 0, -29, 1, 0, CYAN, 0.35f);
        HudDraw.rotate(pose, -0.08f);
        HudDraw.rect(g, 0, -29, 1, 0, CYAN, 0.15f);
        HudDraw.rotate(pose, -0.08f);
        HudDraw.rect(g, 0, -29, 1, 0, CYAN, 0.06f);
        pose.m_85849_();

        // Blips — relative to camera yaw, clipped to the dish
        float yaw = yawDeg * 0.017453292f;
        float sin = Mth.m_14031_(yaw);
        float cos = Mth.m_14089_(yaw);
        // Maps 32 blocks onto 29 pixels, matching the "32M" range label.
        float scale = 29f / 32f;
        // Toggles every 6 ticks for the blinking marker.
        boolean blink = ((int) (now / 6f)) % 2 == 0;
        for (int i = 0; i < CockpitHudState.radarCount; i++) {
            float dx = CockpitHudState.RADAR_DX[i];
            float dz = CockpitHudState.RADAR_DZ[i];
            // Rotates world offsets so the facing direction points up. Example at yaw 0 (facing
            // +Z): sx = -dx and sy = -dz, so a contact 10 blocks ahead sits about 9 pixels above
            // center and one 10 blocks east about 9 pixels left.
            float sx = (-dx * cos - dz * sin) * scale;
            float sy = -(-dx * sin + dz * cos) * scale;
            // Contacts outside the 29-pixel circle are dropped, not pinned to the edge.
            if (sx * sx + sy * sy > 29f * 29f) {
                continue;
            }
            int bx = Math.round(cx + sx);
            int by = Math.round(cy + sy);
            // Marker style by type code: 1 is a small shield-blue square, 2 a larger red square, 3
            // a blinking red ring with a dark core, and any other code a dim single pixel.
            switch (CockpitHudState.RADAR_TYPE[i]) {
                case 1 -> HudDraw.rect(g, bx - 1, by - 1, bx + 1, by + 1, SHIELD, 0.95f);
                case 2 -> HudDraw.rect(g, bx - 1, by - 1, bx + 2, by + 2, RED, 0.95f);
                case 3 -> { // hollow blinking marker
                    HudDraw.rect(g, bx - 2, by - 2, bx + 3, by + 3, RED, blink ? 0.95f : 0.6f);
                    HudDraw.rect(g, bx - 1, by - 1, bx + 2, by + 2, BLACK, 0.6f);
                }
                default -> HudDraw.rect(g, bx, by, bx + 1, by + 1, ICE, 0.55f);
            }
        }
        // Ownship chevron + N marker
        HudDraw.rect(g, cx, cy - 2, cx + 1, cy + 2, WHITE, 1f);
        HudDraw.rect(g, cx - 1, cy, cx + 2, cy + 2, WHITE, 1f);
        // The N marker sits 25 pixels from center where north falls on screen; at yaw 0 north is
        // behind, so it draws below center.
        int nx = Math.round(cx + sin * 25f);
        int ny = Math.round(cy + cos * 25f);
        HudDraw.textCenter(g, font, "N", nx + 1, ny - 3, WHITE, 0.8f, false);

        HudDraw.text(g, font, "32M", x + 1, y + 66, DIM, 0.7f, false);
        // The hostile readout turns red when hostileCount is above zero and green otherwise.
        HudDraw.textRight(g, font, CockpitHudState.hostileText, x + 64, y + 66,
                CockpitHudState.hostileCount > 0 ? RED : GREEN, 0.85f, false);
    }

    private static void drawHullPanel(GuiGraphics g, Font font, int x0, int H, BaseMechEntity mech,
                                      float hp, float maxHealth, float now) {
        if (HudDraw.alpha <= 0.01f) {
            return;
        }
        // Every row of the panel is laid out upward from base, 14 pixels above the screen bottom.
        int base = H - 14;
        int barW = 131; // shield bar width

        // ident bracket
        HudDraw.rect(g, x0 - 6, base - 50, x0 - 5, base - 10, CYAN, 0.35f);
        HudDraw.rect(g, x0 - 6, base - 10, x0 + 18, base - 9, CYAN, 0.35f);
        HudDraw.rect(g, x0 - 6, base - 50, x0 - 2, base - 49, CYAN, 0.35f);
        HudDraw.textScaled(g, font, CockpitHudState.className, x0, base - 52, 1.5f, 0f, WHITE, 0.95f, true);
        // The class name draws at 1.5 scale, so its measured width is scaled the same way to place
        // the role label 6 pixels after it.
        int nameW = (int) (font.m_92895_(CockpitHudState.className) * 1.5f);
        HudDraw.text(g, font, CockpitHudState.roleName, x0 + nameW + 6, base - 48, CYAN, 0.55f, false);

        // energy shield
        float maxShield = Math.max(1f, mech.getMaxShield());
        // Shield fraction 0..1, with the same floor of 1 on the maximum as health.
        float sp = HudDraw.clamp01(mech.getShield() / maxShield);
        int sy = base - 35;
        boolean shieldFlash = now - CockpitHudState.shieldHitTick < 5f;
        boolean broken = sp <= 0.001f;
        // An empty shield blinks its track amber every 5 ticks and raises it to 0.35 alpha; a
        // shield hit within the last 5 ticks flashes the fill white.
        int shieldBg = broken && ((int) (now / 5f)) % 2 == 0 ? AMBER : SHIELD;
        HudDraw.slant(g, x0, sy, barW, 3, 0.6f, shieldBg, broken ? 0.35f : 0.16f);
        HudDraw.slant(g, x0, sy, barW * sp, 3, 0.6f, shieldFlash ? WHITE : SHIELD, 0.95f);

        // hull segments
        int hy = base - 29;
        int segs = 12;
        float segW = 11f;
        // Where trailHealth exceeds current health, the trail draws in amber behind the live fill,
        // marking recently lost hull.
        float trail = HudDraw.clamp01(CockpitHudState.trailHealth / maxHealth);
        // The hit flash lasts 6 ticks after damage and alternates every 2 ticks.
        boolean hitFlash = now - CockpitHudState.damageTick < 6f && ((int) (now / 2f)) % 2 == 0;
        int hullColor = hp > 0.5f ? ICE : hp > 0.25f ? AMBER : RED;
        for (int i = 0; i < segs; i++) {
            float sx = x0 + i * segW;
            float s0 = i / (float) segs;
            // Each of the 12 segments covers 1/12 of health, and fill is how much of segment i is
            // covered. Example: hp 0.54 fills segments 0-5 fully and segment 6 to (0.54 - 0.5) *
            // 12 = 0.48.
            float fill = HudDraw.clamp01((hp - s0) * segs);
            float tr = HudDraw.clamp01((trail - s0) * segs);
            HudDraw.slant(g, sx, hy, segW - 1, 8, 0.5f, hitFlash ? RED : CYAN, hitFlash ? 0.35f : 0.14f);
            if (tr > fill) {
                HudDraw.slant(g, sx, hy, (segW - 1) * tr, 8, 0.5f, AMBER, 0.75f);
            }
            if (fill > 0f) {
                HudDraw.slant(g, sx, hy, (segW - 1) * fill, 8, 0.5f, hitFlash ? WHITE : hullColor, 0.92f);
            }
        }
        int ty = base - 17;
        HudDraw.text(g, font, "HULL", x0, ty, CYAN, 0.6f, false);
        // hp rounded to a whole percent indexes the PCT string table from 0 to 100.
        HudDraw.text(g, font, CockpitHudState.PCT[Math.round(hp * 100f)], x0 + 26, ty, hullColor, 0.95f, false);

        if (mech.isDefenseActive()) { // defense matrix active chip
            // The chip sits to the right of the HULL percentage on the same row.
            int chipX = x0 + 58;
            float pulse = 0.65f + 0.35f * Mth.m_14031_(now * 0.4f);
            HudDraw.rect(g, chipX - 3, ty - 2, chipX + 83, ty + 9, CYAN, 0.16f);
            HudDraw.frame(g, chipX - 3, ty - 2, chipX + 83, ty + 9, CYAN, 0.6f * pulse);
            HudDraw.text(g, font, "DEFENSE MATRIX", chipX, ty, CYAN, pulse, false);
        }
    }

    private static void drawCoreAndDash(GuiGraphics g, Font font, int cx, int H, BaseMechEntity mech, float now) {
        if (HudDraw.alpha <= 0.01f) {
            return;
        }

        // ---- Core charge (or overdrive) meter, bottom center ----
        int coreY = H - 18;
        // 25 segments of 6 pixels, less the last 1-pixel gap, make a 149-pixel meter, centered by
        // starting 74.5 pixels left of cx.
        int segs = 25;
        float segW = 6f;
        float total = segs * segW - 1;
        float x0 = cx - total / 2f;

        boolean overdrive = mech.isOverdriveActive();
        float core = mech.getCoreCharge();
        // Ready means full charge and not in overdrive; during overdrive the meter shows remaining
        // ticks out of 200 in gold instead of charge.
        boolean ready = !overdrive && core >= 100f;
        float frac = overdrive ? HudDraw.clamp01(mech.getOverdriveTicks() / 200f) : HudDraw.clamp01(core / 100f);
        float pulse = 0.5f + 0.5f * Mth.m_14031_(now * 0.45f);
        // When ready, the fill alternates white and cyan as the pulse crosses its midpoint.
        int color = overdrive ? GOLD : ready ? (pulse > 0.5f ? WHITE : CYAN) : CYAN;
        for (int i = 0; i < segs; i++) {
            float sx = x0 + i * segW;
            float f = HudDraw.clamp01((frac - i / (float) segs) * segs);
            HudDraw.slant(g, sx, coreY, segW - 1, 5, 0.6f, CYAN, 0.14f);
            if (f > 0f) {
                HudDraw.slant(g, sx, coreY, (segW - 1) * f, 5, 0.6f, color, ready ? 0.7f + 0.3f * pulse : 0.9f);
            }
        }
        HudDraw.textRight(g, font, "CORE", (int) x0 - 5, coreY - 1, overdrive ? GOLD : CYAN, 0.7f, false);
        // Charge is capped at 100 to stay within the PCT table, and no number shows during
        // overdrive.
        HudDraw.text(g, font, overdrive ? "" : CockpitHudState.PCT[Math.min(100, (int) core)],
                (int) (x0 + total) + 6, coreY - 1, ready ? WHITE : ICE, 0.85f, false);

        // ---- Dash charge pips, above core ----
        float dash = mech.getDashCharge();
        int dy = H - 30;
        for (int i = 0; i < 3; i++) {
            // Each pip holds one DASH_COST of charge. Example: a charge of 1.5 x DASH_COST gives
            // pip 0 full, pip 1 at 0.5 and pip 2 empty.
            float f = HudDraw.clamp01((dash - i * BaseMechEntity.DASH_COST) / BaseMechEntity.DASH_COST);
            // Pips start at cx-43 and step 30 pixels, so the three 26-pixel pips span cx-43 to
            // cx+43 and stay centered.
            float px = cx - 43 + i * 30;
            HudDraw.slant(g, px, dy, 26, 4, 1f, CYAN, 0.16f);
            if (f >= 1f) {
                HudDraw.slant(g, px, dy, 26, 4, 1f, ICE, 0.95f);
            } else if (f > 0f) {
                HudDraw.slant(g, px, dy, 26f * f, 4, 1f, CYAN, 0.45f);
            }
        }

        if (overdrive) {
            HudDraw.textCenter(g, font, CockpitHudState.overdriveText, cx, H - 44, GOLD, 0.75f + 0.25f * pulse, true);
        } else if (ready) {
            float sinceReady = now - CockpitHudState.coreReadyTick;
            // For 8 ticks after the core becomes ready the label shrinks from 1.5 scale to 1,
            // raised by (s - 1) * 4 pixels (2 at the start), so it grows upward.
            float s = sinceReady < 8f ? 1f + 0.5f * (1f - sinceReady / 8f) : 1f;
            HudDraw.textScaled(g, font, CockpitHudState.coreReadyText, cx, H - 44 - (s - 1f) * 4f,
                    s, 0.5f, WHITE, 0.6f + 0.4f * pulse, true);
        }
    }

    private static void drawWeapon(GuiGraphics g, Font font, int W, int H, float now) {
        if (HudDraw.alpha <= 0.01f) {
            return;
        }
        // Mirrors the hull panel: right edge 16 pixels in, rows built upward from 14 pixels above
        // the bottom.
        int xr = W - 16;
        int base = H - 14;

        // weapon ident bracket
        HudDraw.rect(g, xr + 5, base - 50, xr + 6, base + 3, CYAN, 0.35f);
        HudDraw.rect(g, xr - 18, base + 3, xr + 6, base + 4, CYAN, 0.35f);
        HudDraw.rect(g, xr + 2, base - 50, xr + 6, base - 49, CYAN, 0.35f);
        HudDraw.textRight(g, font, CockpitHudState.weaponName, xr, base - 52, WHITE, 0.7f, false);

        boolean reloading = CockpitHudState.reloadTicksLeft > 0;
        float dim = CockpitHudState.weaponLowered ? 0.45f : 1f;
        // The magazine fraction drives the low-ammo state; infinite ammo bypasses both the empty
        // and low checks.
        float frac = (float) CockpitHudState.magazine / CockpitHudState.magSize;
        boolean empty = !CockpitHudState.ammoInfinite && CockpitHudState.magazine <= 0 && CockpitHudState.activeWeapon != null;
        // Low means under a quarter of a magazine. The color below picks gold for infinite ammo,
        // then red when empty, amber when low, and white otherwise.
        boolean low = !CockpitHudState.ammoInfinite && frac < 0.25f;
        boolean blink = ((int) (now / 5f)) % 2 == 0;

        // big ammo readout
        int color = CockpitHudState.ammoInfinite ? GOLD : empty ? RED : low ? AMBER : WHITE;
        // The recoil kick runs from 1 to 0 over 4 ticks after a shot, lifting the count by up to
        // one pixel and enlarging it by up to 0.2 scale; 2 ticks after firing it is 0.5.
        float kick = HudDraw.clamp01(1f - (now - CockpitHudState.fireTick) / 4f);
        // An empty weapon that is not reloading blinks between full and 0.4; reloading dims to 40%
        // and a lowered weapon to 45%.
        float na = (empty && !reloading ? (blink ? 1f : 0.4f) : 0.95f) * dim * (reloading ? 0.4f : 1f);
        HudDraw.textScaled(g, font, CockpitHudState.ammoText, xr - 26, base - 42 - kick,
                2.5f + 0.2f * kick, 1f, color, na, true);
        if (!CockpitHudState.ammoInfinite) {
            HudDraw.text(g, font, CockpitHudState.magSizeText, xr - 23, base - 32, DIM, 0.8f * dim, false);
        }

        // ammo strip
        float stripW = 90f;
        float tx0 = xr - stripW;
        if (reloading && CockpitHudState.activeWeapon != null) {
            // Progress is 1 minus ticks left over reload length, with the length floored at 1; a
            // 20-tick reload with 5 ticks left shows 75%.
            float p = HudDraw.clamp01(1f - CockpitHudState.reloadTicksLeft
                    / (float) Math.max(1, CockpitHudState.activeWeapon.getReloadTicks()));
            HudDraw.slant(g, tx0, base - 16, stripW, 5, 0.6f, CYAN, 0.14f);
            HudDraw.slant(g, tx0, base - 16, stripW * p, 5, 0.6f, AMBER, 0.9f);
        } else {
            // Infinite ammo shows a full strip of 30 pips; otherwise there is one pip per magazine
            // round, lit up to the current count.
            int n = CockpitHudState.ammoInfinite ? 30 : CockpitHudState.magSize;
            int lit = CockpitHudState.ammoInfinite ? n : CockpitHudState.magazine;
            // Pip pitch divides the 90-pixel strip, and pip width is two thirds of it but never
            // below 0.6. Example: 30 rounds gives a 3-pixel pitch and 1.98-pixel pips.
            float sp = stripW / n;
            float w = Math.max(0.6f, sp * 0.66f);
            for (int i = 0; i < n; i++) {
                boolean on = i < lit;
                HudDraw.slant(g, tx0 + i * sp, base - 16, w, 5, 0.6f,
                        on ? color : CYAN, on ? 0.85f * dim : 0.14f);
            }
        }

        // status line underneath
        int sy = base - 7;
        if (CockpitHudState.activeWeapon != null) {
            // Status priority is holstered, then reloading, then the empty prompt, then the
            // reserve count.
            if (CockpitHudState.weaponLowered) {
                HudDraw.textRight(g, font, CockpitHudState.holsteredText, xr, sy, DIM, 0.9f, false);
            } else if (reloading) {
                HudDraw.textRight(g, font, CockpitHudState.reloadingText, xr, sy, AMBER,
                        0.65f + 0.35f * Mth.m_14031_(now * 0.5f), false);
            } else if (empty) {
                HudDraw.textRight(g, font, CockpitHudState.reloadPrompt, xr, sy, RED, blink ? 1f : 0.45f, true);
            } else if (CockpitHudState.activeWeapon != null && !CockpitHudState.ammoInfinite) {
                // reserve magazines, shown in amber when they're all spent
                HudDraw.textRight(g, font, CockpitHudState.reserveText, xr, sy,
                        CockpitHudState.reserveMags > 0 ? DIM : AMBER, 0.85f, false);
            }
        }
    }

    private static void drawReticle(GuiGraphics g, Font font, int cx, int cy, float now, BaseMechEntity mech) {
        if (HudDraw.alpha <= 0.01f) {
            return;
        }
        PoseStack pose = g.m_280168_();

        // Bloom fades over 7 ticks after a shot and stays at least 0.45 while the trigger is held.
        float bloom = HudDraw.clamp01(1f - (now - CockpitHudState.fireTick) / 7f);
        if (CockpitHudState.lastFiring) {
            bloom = Math.max(bloom, 0.45f); // hold the bloom open while the trigger is down
        }

        // Raise animation: the sight opens out and settles while the weapon
        // is being raised and hasn't fired since.
        float raiseP = 1f;
        // The raise animation applies only while a weapon is raised and its last shot predates the
        // raise start, so firing ends it early.
        if (CockpitHudState.activeWeapon != null && CockpitHudState.weaponRaised
                && CockpitHudState.fireTick < CockpitHudState.raiseStartTick) {
            raiseP = HudDraw.clamp01((now - CockpitHudState.raiseStartTick)
                    / Math.max(1f, CockpitHudState.activeWeapon.getRaiseTicks()));
        }
        boolean raising = raiseP < 1f && !CockpitHudState.weaponLowered;
        // open is 1 minus the smoothed raise progress; the scale adds up to 0.3 for bloom and 0.8
        // for open, so it peaks at 2.1.
        float open = 1f - HudDraw.smooth(raiseP);
        float s = 1f + 0.3f * bloom + 0.8f * open;

        // A lowered weapon shows a faint sight; while raising, alpha grows from 0.92 * 0.45 toward
        // 0.92, and reloading cuts it to 55% of that.
        float baseAlpha = CockpitHudState.weaponLowered ? 0.25f : 0.92f * (0.45f + 0.55f * raiseP);
        if (CockpitHudState.reloadTicksLeft > 0) {
            baseAlpha *= 0.55f;
        }
        int color = CockpitHudState.weaponLowered ? DIM
                : CockpitHudState.targetHostile ? RED : ICE;

        int idx = CockpitHudState.reticleIndex; // 64px cells, 4 per row
        // Example: index 5 selects the cell at u 64, v 64.
        int u = (idx % 4) * 64;
        int v = (idx / 4) * 64;

        // Main sight, 32px logical
        pose.m_85836_();
        // The sight draws from -16 to 16 after translating and scaling, so it grows about the
        // screen center.
        pose.m_252880_(cx, cy, 0f);
        pose.m_85841_(s, s, 1f);
        HudDraw.tex(g, RETICLES, -16, -16, 32, 32, u, v, 64, 64, 256, 256, color, baseAlpha);
        pose.m_85849_();

        if (raising) { // rotating ticks + readout while the weapon is raised
            pose.m_85836_();
            pose.m_252880_(cx + 0.5f, cy + 0.5f, 0f);
            // Three ticks 120 degrees apart (2.0943952 radians) spin together around the sight.
            HudDraw.rotate(pose, now * 0.35f);
            for (int i = 0; i < 3; i++) {
                HudDraw.rect(g, -1, -25, 1, -20, CYAN, 0.85f);
                HudDraw.rotate(pose, 2.0943952f);
            }
            pose.m_85849_();
            HudDraw.textCenter(g, font, CockpitHudState.raisingText, cx, cy + 30, CYAN,
                    0.6f + 0.4f * Mth.m_14031_(now * 0.6f), true);
        }

        // A lowered weapon stops after the dim sight, so the ready ring, lock brackets, hitmarker
        // and range readout are skipped.
        if (CockpitHudState.weaponLowered) {
            return;
        }

        // Expanding ring while the core is ready for overdrive
        if (mech.getCoreCharge() >= 100f && !mech.isOverdriveActive()) {
            // The ring cycles every 30 ticks, growing from scale 1 to 1.6 while fading from 0.45
            // to 0.
            float p = (now % 30f) / 30f;
            pose.m_85836_();
            pose.m_252880_(cx, cy, 0f);
            float rs = 1f + p * 0.6f;
            pose.m_85841_(rs, rs, 1f);
            HudDraw.tex(g, RETICLES, -16, -16, 32, 32, 128, 128, 64, 64, 256, 256, CYAN, 0.45f * (1f - p));
            pose.m_85849_();
        }

        // Lock-on bracket
        if (CockpitHudState.targetHostile) {
            // Lock progress runs over 6 ticks from lockTick, and the brackets close in as it
            // reaches 1.
            float lp = HudDraw.smooth((now - CockpitHudState.lockTick) / 6f);
            pose.m_85836_();
            pose.m_252880_(cx, cy, 0f);
            if (CockpitHudState.weaponChassis == TitanClass.TONE) {
                // TONE brackets shrink from scale 2.2 to 1.3 while turning a quarter turn shut;
                // other chassis shrink from 1.8 to 1.0 with no rotation.
                float ls = 2.2f - 0.9f * lp;
                pose.m_85841_(ls, ls, 1f);
                HudDraw.rotate(pose, (1f - lp) * 1.5707964f); // brackets rotate shut
                HudDraw.tex(g, RETICLES, -16, -16, 32, 32, 192, 0, 64, 64, 256, 256, RED, 0.5f + 0.5f * lp);
            } else {
                float ls = 1.8f - 0.8f * lp;
                pose.m_85841_(ls, ls, 1f);
                HudDraw.tex(g, RETICLES, -16, -16, 32, 32, 64, 128, 64, 64, 256, 256, RED, 0.4f + 0.5f * lp);
            }
            pose.m_85849_();
            HudDraw.textCenter(g, font, CockpitHudState.targetLabel, cx, cy + 24, RED, 0.9f, true);
        }

        // Hitmarker
        float sinceHit = now - CockpitHudState.hitMarkerTick;
        if (sinceHit < 8f) {
            // Fades linearly over 8 ticks; drawn at cx-16, cy-16 directly because the earlier pose
            // was already popped.
            HudDraw.tex(g, RETICLES, cx - 16, cy - 16, 32, 32, 0, 128, 64, 64, 256, 256, WHITE, 1f - sinceHit / 8f);
        }

        // Northstar + Scorch get a range readout
        if (CockpitHudState.weaponChassis == TitanClass.NORTHSTAR
                || CockpitHudState.weaponChassis == TitanClass.SCORCH) {
            HudDraw.text(g, font, CockpitHudState.rangeText, cx + 20, cy + 4,
                    CockpitHudState.targetHostile ? RED : ICE, 0.75f, false);
        }
    }

    private static void drawCritical(GuiGraphics g, Font font, int cx, int cy, float now, boolean doomed) {
        // Blinks with a 12-tick period: 6 ticks bright, then 6 dim.
        boolean on = ((int) (now / 6f)) % 2 == 0;
        String head = doomed ? "DOOMED" : "HULL CRITICAL";
        HudDraw.textScaled(g, font, head, cx, cy + 38, 1.25f, 0.5f, RED, on ? 1f : 0.55f, true);

        int w = font.m_92895_(CockpitHudState.ejectPrompt);
        // The eject box is centered with 6 pixels of padding each side and spans cy+52 to cy+65.
        int bx = cx - w / 2 - 6;
        int by = cy + 52;
        HudDraw.rect(g, bx, by, bx + w + 12, by + 13, RED, 0.22f);
        HudDraw.frame(g, bx, by, bx + w + 12, by + 13, RED, 0.85f);
        HudDraw.text(g, font, CockpitHudState.ejectPrompt, cx - w / 2, by + 3, WHITE, 1f, false);
    }

    private static void drawParked(GuiGraphics g, Font font, int cx, int cy, float now,
                                   boolean sitting, float sinceSit, boolean critical) {
        // When critical, the readout and its status line 14 above it move down to clear the eject
        // box, which ends at cy + 65.
        int y = critical ? cy + 84 : cy + 30;

        // Status line that fades out shortly after sitting down or standing up.
        if (sinceSit < 16f) {
            String s = sitting ? "SYSTEMS STANDBY" : "SYSTEMS ONLINE";
            // The status line holds full opacity for about 8 ticks and fades by 16, when render
            // stops calling this method unless seated.
            float a = 1f - HudDraw.smooth((sinceSit - 8f) / 8f);
            HudDraw.textCenter(g, font, s, cx, y - 14, sitting ? AMBER : CYAN, a, true);
        }
        if (!sitting) {
            return;
        }

        // The parked box wraps the text with 6 pixels of padding and corner marks instead of a
        // full frame.
        int w = font.m_92895_(CockpitHudState.parkedText);
        int bx = cx - w / 2 - 6;
        HudDraw.rect(g, bx, y - 2, bx + w + 12, y + 10, BLACK, 0.4f);
        HudDraw.corners(g, bx, y - 2, bx + w + 12, y + 10, 4, GREEN, 0.9f);
        HudDraw.text(g, font, CockpitHudState.parkedText, cx - w / 2, y, GREEN, 0.9f, false);
    }

    private static void drawHints(GuiGraphics g, Font font, int W, int H, float t) {
        // With the boot cinematic, hints start at tick 52, as the boot text begins fading at 50,
        // and end at HINT_END; without it they run from boarding to tick 123.
        float start = CockpitHudState.bootCinematic ? 52f : 0f;
        float end = CockpitHudState.bootCinematic ? CockpitHudState.HINT_END : 123f;
        if (t < start || t > end) {
            return;
        }
        // The block fades in over the 8 ticks after start and out across the 25 ticks before end;
        // without boot that fade-out covers ticks 98 to 123.
        HudDraw.alpha = HudDraw.smooth((t - start) / 8f) * (1f - HudDraw.smooth((t - (end - 25f)) / 25f));
        if (HudDraw.alpha <= 0.01f) {
            return;
        }
        int xr = W - 16;
        int y = H / 2 - 62;
        for (int i = 0; i < CockpitHudState.HINT_KEYS.length; i++) {
            // Rows come in 1.5 ticks apart, each fading in over 6 ticks.
            float la = HudDraw.smooth((t - start - i * 1.5f) / 6f);
            String label = CockpitHudState.HINT_LABELS[i];
            String key = CockpitHudState.HINT_KEYS[i];
            int lw = font.m_92895_(label);
            int kw = font.m_92895_(key);
            // The key box is placed so the key and label together end at xr, with 12 pixels
            // between them.
            int kx = xr - lw - kw - 12;
            HudDraw.rect(g, kx - 3, y - 1, kx + kw + 3, y + 9, CYAN, 0.18f * la);
            HudDraw.frame(g, kx - 3, y - 1, kx + kw + 3, y + 9, CYAN, 0.6f * la);
            HudDraw.text(g, font, key, kx, y, WHITE, la, false);
            HudDraw.text(g, font, label, xr - lw, y, ICE, 0.75f * la, false);
            // Rows are 11 pixels apart.
            y += 11;
        }
        // Restored because the hint fade overwrote the shared alpha.
        HudDraw.alpha = 1f;
    }

    private static void drawBoot(GuiGraphics g, Font font, int W, int H, float t) {
        // The backdrop and CRT layers ignore panel power and flicker; the text layer sets its own
        // alpha further down.
        HudDraw.alpha = 1f;

        // Backdrop curtain that lifts
        HudDraw.rect(g, 0, 0, W, H, 0x02060A, 0.85f * (1f - HudDraw.smooth((t - 8f) / 34f)));

        // CRT power-on: the picture opens vertically with a bright center beam
        float open = HudDraw.smooth((t - 2f) / 14f);
        // The picture opens over ticks 2 to 16. bar is the height of each black band, H/2 when
        // closed and 0 when open, with a cyan line on each inner edge.
        int bar = (int) (H / 2f * (1f - open));
        if (bar > 0) {
            HudDraw.rect(g, 0, 0, W, bar, 0, 1f);
            HudDraw.rect(g, 0, H - bar, W, H, 0, 1f);
            HudDraw.rect(g, 0, bar, W, bar + 1, CYAN, 0.6f);
            HudDraw.rect(g, 0, H - bar - 1, W, H - bar, CYAN, 0.6f);
        }

        // CRT monitor texture: scanlines + a drifting bright band
        float sl = 0.09f * (1f - HudDraw.smooth((t - 34f) / 16f));
        // Scanline strength starts at 0.09 and fades between ticks 34 and 50.
        if (sl > 0.005f) {
            // One scanline every 3 pixels.
            for (int y = 0; y < H; y += 3) {
                HudDraw.rect(g, 0, y, W, y + 1, CYAN, sl);
            }
            // The band moves 9 pixels per tick and wraps over H+20 starting at -10, so it enters
            // and leaves off-screen.
            int band = (int) ((t * 9f) % (H + 20)) - 10;
            HudDraw.rect(g, 0, band, W, band + 6, CYAN, sl * 0.9f);
        }

        // Boot text fades between ticks 50 and 59, before the boot window closes at 62.
        float ta = 1f - HudDraw.smooth((t - 50f) / 9f);
        if (ta <= 0.01f) {
            return;
        }
        HudDraw.alpha = ta * bootFlicker(t);

        // The text column is centered on a 208-pixel block but never closer than 20 pixels to the
        // left edge.
        int lx = Math.max(20, W / 2 - 104);
        int ly = H / 2 - 58;
        // Line-power hiccup while the systems power up
        int jitter = t < 22f && HudDraw.noise((int) (t * 2f)) > 0.8f ? 2 : 0;
        // Before tick 22, frames whose noise tops 0.8 shift all boot text 2 pixels right.
        lx += jitter;

        // The header lines start at ticks 4, 8, 14 and 18, and the second is typed at 1.5 scale.
        typeLine(g, font, "TITAN OS v7.3  //  COLD BOOT", lx, ly, 4f, t, DIM, 1f);
        typeLine(g, font, "NEURAL LINK ESTABLISHED", lx, ly + 13, 8f, t, CYAN, 1.5f);
        typeLine(g, font, CockpitHudState.bootChassisLine, lx, ly + 30, 14f, t, WHITE, 1f);
        typeLine(g, font, CockpitHudState.bootPilotLine, lx, ly + 40, 18f, t, WHITE, 1f);

        for (int i = 0; i < CHECK_LABELS.length; i++) {
            // Check lines start at 22, 25, 28 and 31; the break stops at the first one not yet
            // started, since the later ones start later still.
            float st = 22f + i * 3f;
            if (t < st) {
                break;
            }
            int y = ly + 56 + i * 10;
            typeLine(g, font, CHECK_LABELS[i], lx + 8, y, st, t, ICE, 1f);
            for (int d = 0; d < 14; d++) { // progress dots
                HudDraw.rect(g, lx + 100 + d * 4, y + 6, lx + 101 + d * 4, y + 7, DIM, 0.5f);
            }
            // Each check turns OK 7 ticks after its line starts and shows a blinking ".." until
            // then.
            boolean ok = t >= st + 7f;
            if (ok) {
                HudDraw.text(g, font, "OK", lx + 164, y, GREEN, 1f, false);
            } else if (((int) (t * 2f)) % 2 == 0) {
                HudDraw.text(g, font, "..", lx + 164, y, AMBER, 1f, false);
            }
        }
        int sy = ly + 100;

        // The sync bar fills from tick 8 to 40, and sync * 100 truncated indexes PCT.
        float sync = HudDraw.smooth((t - 8f) / 32f);
        HudDraw.text(g, font, "SYNC", lx, sy, DIM, 0.8f, false);
        HudDraw.slant(g, lx + 28, sy + 2, 150, 4, 0.6f, CYAN, 0.18f);
        HudDraw.slant(g, lx + 28, sy + 2, 150f * sync, 4, 0.6f, CYAN, 0.9f);
        HudDraw.text(g, font, CockpitHudState.PCT[(int) (sync * 100f)], lx + 186, sy, WHITE, 0.9f, false);

        // The protocol line fades in over 5 ticks from tick 38, centered on screen.
        if (t >= 38f) {
            float pa = HudDraw.smooth((t - 38f) / 5f);
            HudDraw.textScaled(g, font, BOOT_PROTOCOL, W / 2f, ly + 118, 1f, 0.5f, CYAN, pa, true);
        }

        HudDraw.alpha = 1f;
    }

    /** Types a line out left-to-right with a cursor block at its end. */
    private static void typeLine(GuiGraphics g, Font font, String s, int x, int y, float start, float t, int rgb, float scale) {
        if (t < start) {
            return;
        }
        // full is the line width in pixels at this scale, and the reveal advances 18 pixels per
        // tick times scale; a 120-pixel line at scale 1 takes about 6.7 ticks.
        int full = (int) Math.ceil(font.m_92895_(s) * scale);
        int shown = Math.min(full, (int) ((t - start) * 18f * scale));
        if (shown <= 0) {
            return;
        }
        int h = (int) Math.ceil(9f * scale);
        // The whole string is drawn but clipped to the revealed width; the clip is closed right
        // after drawing.
        g.m_280588_(x - 1, y - 1, x + shown, y + h);
        // Unscaled lines take the plain text path.
        if (scale == 1f) {
            HudDraw.text(g, font, s, x, y, rgb, 1f, false);
        } else {
            HudDraw.textScaled(g, font, s, x, y, scale, 0f, rgb, 1f, false);
        }
        g.m_280618_();
        // A cursor block 5 x scale pixels wide sits at the reveal edge until the line is complete.
        if (shown < full) { // type cursor
            HudDraw.rect(g, x + shown, y, x + shown + (int) (5f * scale), y + h - 1, rgb, 0.8f);
        }
    }
}
