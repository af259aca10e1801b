/*
 * Draws a container screen for the Titan's menu in two layers. One method works from the panel
 * origin, painting the bay texture, a clipped 3D portrait of the menu's Titan, segmented vitals
 * bars, bracketed group boxes, a frame for every slot, and faded placeholder icons in empty key
 * slots. The other places text without adding that origin: the header, numeric vitals, and the
 * reactor, munitions and weapon readouts. Both read the same Titan from the menu and handle it
 * being null. A single openTicks counter, advanced once per frame in the render override, drives
 * the scan line and every blink.
 */
package com.ralverio.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.ralverio.client.renderer.TitanRenderer;
import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.TitanClass;
import com.ralverio.entity.TitanWeapon;
import com.ralverio.gui.TitanMenu;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * The Titan bay: a single inventory screen combining a live 3D portrait of
 * the linked Titan, its vitals, and its slot groups.
 */
public class TitanScreen extends AbstractContainerScreen<TitanMenu> {

    /**
     * Sampled as a 512 by 256 sheet, of which only the W by H region at its top-left corner is
     * drawn.
     */
    private static final ResourceLocation BAY_TEXTURE =
            new ResourceLocation("ralverio", "textures/gui/titan_bay.png");

    /** Ghost glyphs for the empty preferred slots. */
    private static final ResourceLocation GHOST_BATTERY =
            new ResourceLocation("ralverio", "textures/item/titan_battery.png");
    private static final ResourceLocation GHOST_AMMO =
            new ResourceLocation("ralverio", "textures/item/titan_ammo.png");
    private static final ResourceLocation GHOST_WEAPON =
            new ResourceLocation("ralverio", "textures/item/weapon_mount.png");
    private static final ResourceLocation GHOST_FLIGHT =
            new ResourceLocation("ralverio", "textures/item/flight_module_rocket_jetpack.png");

    // Panel geometry, relative to the panel origin.
    private static final int W = 300;
    /**
     * W and H are also the size of the texture region blitted at the panel origin, and the
     * constructor copies them into inherited fields.
     */
    private static final int H = 222;

    // Preview viewport.
    private static final int VP_X0 = 7, VP_Y0 = 21, VP_X1 = 79, VP_Y1 = 124;

    // Group boxes: reactor, munitions, cargo and weapon.
    private static final int REACTOR_X0 = 83, REACTOR_Y0 = 54;
    private static final int REACTOR_X1 = 161, REACTOR_Y1 = 80;
    /**
     * Each box covers x0,y0 up to but not including x1,y1, because HudDraw.frame puts its right
     * and bottom lines at x1 - 1 and y1 - 1.
     */
    private static final int MUNI_X0 = 83, MUNI_Y0 = 84;
    private static final int MUNI_X1 = 161, MUNI_Y1 = 124;
    private static final int CARGO_X0 = 165, CARGO_Y0 = 54;
    private static final int CARGO_X1 = 223, CARGO_Y1 = 124;
    private static final int WEAPON_X0 = 227, WEAPON_Y0 = 54;
    private static final int WEAPON_X1 = 293, WEAPON_Y1 = 124;

    // Segments per vitals bar.
    private static final int BAR_SEGS = 26;

    /**
     * Plain RGB with no alpha byte; HudDraw.col supplies alpha, so direct text calls below use
     * full ARGB literals instead.
     */
    private static final int CYAN      = 0x00E5FF;
    private static final int ICE       = 0xD8FBFF;
    private static final int DIM       = 0x7FB8C8;
    private static final int AMBER     = 0xFFB300;
    private static final int RED       = 0xFF2A44;
    private static final int GREEN     = 0x00E676;
    private static final int SHIELD    = 0x40C4FF;
    private static final int GOLD      = 0xFFD54F;

    /**
     * Translation keys are resolved once, when the screen is built.
     */
    private final Component lblReactor   = Component.m_237115_("gui.ralverio.bay.reactor");
    private final Component lblMunitions = Component.m_237115_("gui.ralverio.bay.munitions");
    private final Component lblCargo     = Component.m_237115_("gui.ralverio.bay.cargo");
    private final Component lblPilot     = Component.m_237115_("gui.ralverio.bay.pilot_inventory");

    private final Component lblOnline   = Component.m_237115_("gui.ralverio.bay.reactor_online");
    private final Component lblNoCell   = Component.m_237115_("gui.ralverio.bay.reactor_empty");
    private final Component lblWeapon   = Component.m_237115_("gui.ralverio.bay.weapon");
    private final Component lblBay      = Component.m_237115_("gui.ralverio.bay.title");

    /**
     * Sum of frame deltas since construction; it is never reset, and every animation reads it
     * modulo its own period.
     */
    private float openTicks;

    public TitanScreen(TitanMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = W;
        this.f_97727_ = H;
        // This value is read back later as the y position of the pilot inventory label.
        this.f_97731_ = 131;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // One clock for every idle animation, advanced by the frame delta.
        openTicks += f_96541_.m_91297_();
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        m_280072_(guiGraphics, mouseX, mouseY);
    }

    /**
     * HudDraw.alpha is shared static state, so it is reset here in case another screen left a
     * faded value.
     */
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        HudDraw.alpha = 1F;
        int x = f_97735_, y = f_97736_;
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        g.m_280163_(BAY_TEXTURE, x, y, 0, 0, W, H, 512, 256);

        // The 3D portrait, clipped to the viewport.
        BaseTitanEntity titan = this.f_97732_.getTitan();
        if (titan != null) {
            g.m_280588_(x + VP_X0 + 1, y + VP_Y0 + 1, x + VP_X1, y + VP_Y1);
            TitanClass tc = titan.getTitanClass();
            // Taller classes get a smaller scale, with a floor of 6: height 4 gives 52.8 / 4 =
            // 13.2, rounded to 13; height 12 gives 4.4, rounded to 4 and raised to 6.
            int scale = Math.max(6, Math.round(52.800003F / tc.getHeight()));
            // The anchor sits at the viewport's horizontal centre, x + (7 + 79) / 2 + 1 = x + 44,
            // and 8 pixels above its bottom edge, y + 116.
            int ex = x + (VP_X0 + VP_X1) / 2 + 1, ey = y + VP_Y1 - 8;
            // The finally block clears this static flag even if the draw throws, so it cannot stay
            // set for later renders.
            TitanRenderer.forceDraw = true;
            try {
                // The two float arguments are the cursor's distance from ex horizontally and from
                // a point 62 pixels above ey vertically.
                InventoryScreen.m_274545_(g, ex, ey, scale,
                        (float) ex - mouseX, (float) (ey - 62) - mouseY, titan);
            } finally {
                TitanRenderer.forceDraw = false;
            }
            // Paired with the call before the portrait, and reached only when a Titan was drawn.
            g.m_280618_();
        }
        // A sweeping scan line over the portrait and a blinking red dot.
        int sweep = (int) ((openTicks * 1.5F) % (VP_Y1 - VP_Y0 - 2));
        // The sweep is openTicks * 1.5 modulo 101 (124 - 21 - 2), so the 1-pixel line runs down
        // the viewport and restarts about every 67 ticks.
        HudDraw.rect(g, x + VP_X0 + 1, y + VP_Y0 + 1 + sweep, x + VP_X1, y + VP_Y0 + 2 + sweep, CYAN, 0.12F);
        // Integer division by 10 and then parity toggle the dot every 10 ticks, a 20-tick cycle.
        boolean blink = (int) (openTicks / 10F) % 2 == 0;
        HudDraw.rect(g, x + VP_X0 + 4, y + VP_Y0 + 4, x + VP_X0 + 7, y + VP_Y0 + 7,
                RED, blink ? 1F : 0.35F);

        // Vitals fills.
        if (titan != null) {
            // A floor of 1 on the maximum keeps the division finite when max health or max shield
            // reads as zero.
            float maxHp = Math.max(1F, titan.m_21233_());
            float hp = HudDraw.clamp01(titan.m_21223_() / maxHp);
            float sp = HudDraw.clamp01(titan.getShield() / Math.max(1F, titan.getMaxShield()));
            // Core charge is on a 0 to 100 scale, so dividing by 100 maps it onto the bar's 0 to 1
            // range.
            float core = HudDraw.clamp01(titan.getCoreCharge() / 100F);
            // A ratio of 0.6 is ice, 0.4 amber, 0.2 red; exactly 0.5 already counts as amber.
            int hullColor = hp > 0.5F ? ICE : hp > 0.25F ? AMBER : RED;
            segBar(g, x + 112, y + 24, hp, BAR_SEGS, hullColor);
            segBar(g, x + 112, y + 34, sp, BAR_SEGS, SHIELD);
            // The core bar turns gold only once it is full.
            segBar(g, x + 112, y + 44, core, BAR_SEGS, core >= 1F ? GOLD : CYAN);
        } else {
            // Without a Titan only the dim tracks are drawn, so the layout does not shift.
            segBar(g, x + 112, y + 24, 0F, BAR_SEGS, ICE);
            segBar(g, x + 112, y + 34, 0F, BAR_SEGS, SHIELD);
            segBar(g, x + 112, y + 44, 0F, BAR_SEGS, CYAN);
        }

        // Four bracketed regions: reactor, munitions, cargo, weapon.
        groupBox(g, x + REACTOR_X0, y + REACTOR_Y0, x + REACTOR_X1, y + REACTOR_Y1, AMBER);
        groupBox(g, x + MUNI_X0, y + MUNI_Y0, x + MUNI_X1, y + MUNI_Y1, CYAN);
        groupBox(g, x + CARGO_X0, y + CARGO_Y0, x + CARGO_X1, y + CARGO_Y1, DIM);
        groupBox(g, x + WEAPON_X0, y + WEAPON_Y0, x + WEAPON_X1, y + WEAPON_Y1, GOLD);

        // Slot pips: the coloured corner marks the role, everything else is quiet.
        // Indices track TitanMenu exactly.
        for (int i = 0; i < this.f_97732_.f_38839_.size(); i++) {
            Slot slot = this.f_97732_.f_38839_.get(i);
            int accent;
            if (i == TitanMenu.BATTERY_SLOT) {
                accent = AMBER;                                 // battery
            } else if (i == TitanMenu.WEAPON_SLOT) {
                accent = GOLD;                                  // weapon
            } else if (i == TitanMenu.FLIGHT_SLOT) {
                accent = CYAN;                                  // flight
            } else if (i == TitanMenu.AMMO_SLOT_1 || i == TitanMenu.AMMO_SLOT_2) {
                accent = CYAN;                                  // munitions
            } else if (i < TitanMenu.CONTAINER_SIZE) {
                accent = DIM;                                   // cargo
            } else if (i >= 41) {
                accent = CYAN;                                  // hotbar
            } else {
                accent = 0x3E6A78;                              // main, quietest
            }
            // The plain flag is true for indices CONTAINER_SIZE through 40, so main inventory
            // slots get no corner pips and their accent goes unused.
            slotFrame(g, x + slot.f_40220_, y + slot.f_40221_, accent, i < 41 && i >= TitanMenu.CONTAINER_SIZE);
        }

        // Ghost glyphs in the four empty preferred slots, so the empty state is
        // self-explanatory.
        Slot battery = this.f_97732_.f_38839_.get(TitanMenu.BATTERY_SLOT);
        // Placeholders are tinted grey-blue at 0.28 opacity and appear only while their slot is
        // empty.
        if (!battery.m_6657_()) HudDraw.tex(g, GHOST_BATTERY, x + battery.f_40220_, y + battery.f_40221_, 16, 16, 0, 0, 16, 16, 16, 16, 0x9FB8C0, 0.28F);
        // Covers every index from AMMO_SLOT_1 through AMMO_SLOT_2 inclusive.
        for (int i = TitanMenu.AMMO_SLOT_1; i <= TitanMenu.AMMO_SLOT_2; i++) {
            Slot s = this.f_97732_.f_38839_.get(i);
            if (!s.m_6657_()) HudDraw.tex(g, GHOST_AMMO, x + s.f_40220_, y + s.f_40221_, 16, 16, 0, 0, 16, 16, 16, 16, 0x9FB8C0, 0.28F);
        }
        Slot weaponSlot = this.f_97732_.f_38839_.get(TitanMenu.WEAPON_SLOT);
        if (!weaponSlot.m_6657_()) HudDraw.tex(g, GHOST_WEAPON, x + weaponSlot.f_40220_, y + weaponSlot.f_40221_, 16, 16, 0, 0, 16, 16, 16, 16, 0x9FB8C0, 0.28F);
        Slot flightSlot = this.f_97732_.f_38839_.get(TitanMenu.FLIGHT_SLOT);
        if (!flightSlot.m_6657_()) HudDraw.tex(g, GHOST_FLIGHT, x + flightSlot.f_40220_, y + flightSlot.f_40221_, 16, 16, 0, 0, 16, 16, 16, 16, 0x9FB8C0, 0.28F);

        // Thin cyan rule near the bottom of the panel.
        HudDraw.rect(g, x + TitanMenu.INV_X - 1, y + TitanMenu.HOTBAR_Y - 3, x + TitanMenu.INV_X + 161, y + TitanMenu.HOTBAR_Y - 2, CYAN, 0.25F);
        // Blending was enabled before the background blit and is switched off once the last shape
        // is drawn.
        RenderSystem.disableBlend();
    }

    /** Horizontal segmented bar. */
    private static void segBar(GuiGraphics g, int x, int y, float frac, int segs, int color) {
        // Segments sit 6 pixels apart and are 5 wide, leaving a 1-pixel gap; 26 segments span
        // about 156 pixels before shear.
        for (int i = 0; i < segs; i++) {
            float sx = x + i * 6F;
            // Sheared segments over a dim track. Each segment fills left to right.
            float f = HudDraw.clamp01((frac - (float) i / segs) * segs);
            // The track is always drawn; a shear of 0.5 on a 5-pixel height shifts each top edge
            // 2.5 pixels right.
            HudDraw.slant(g, sx, y, 5F, 5F, 0.50F, CYAN, 0.12F);
            if (f > 0F) HudDraw.slant(g, sx, y, 5F * f, 5F, 0.50F, color, 0.95F);
        }
    }

    /**
     * Draws a dark 0.55 fill, a 1-pixel border, a 16 by 6 accent corner at the top-left, and a
     * smaller, fainter 6 by 6 corner at the bottom-right.
     */
    private static void groupBox(GuiGraphics g, int x0, int y0, int x1, int y1, int accent) {
        HudDraw.rect(g, x0, y0, x1, y1, 0x05090D, 0.55F);
        HudDraw.frame(g, x0, y0, x1, y1, 0x1E3A46, 1F);
        HudDraw.rect(g, x0, y0, x0 + 16, y0 + 1, accent, 0.95F);
        HudDraw.rect(g, x0, y0, x0 + 1, y0 + 6, accent, 0.95F);
        HudDraw.rect(g, x1 - 6, y1 - 1, x1, y1, accent, 0.70F);
        HudDraw.rect(g, x1 - 1, y1 - 6, x1, y1, accent, 0.70F);
    }

    /**
     * The border ring is 18 by 18 around a 16 by 16 well, with a lighter bottom row. The pips form
     * 4-pixel L shapes on the ring at the top-left and bottom-right.
     */
    private static void slotFrame(GuiGraphics g, int sx, int sy, int accent, boolean plain) {
        // Dark well with a border; role pips on two opposite corners unless plain.
        HudDraw.rect(g, sx - 1, sy - 1, sx + 17, sy + 17, 0x2A4A56, 1F);
        HudDraw.rect(g, sx, sy, sx + 16, sy + 16, 0x060A0F, 1F);
        HudDraw.rect(g, sx, sy + 15, sx + 16, sy + 16, 0x0F1C24, 1F);
        if (!plain) {
            HudDraw.rect(g, sx - 1, sy - 1, sx + 3, sy, accent, 0.90F);
            HudDraw.rect(g, sx - 1, sy - 1, sx, sy + 3, accent, 0.90F);
            HudDraw.rect(g, sx + 13, sy + 16, sx + 17, sy + 17, accent, 0.90F);
            HudDraw.rect(g, sx + 16, sy + 13, sx + 17, sy + 17, accent, 0.90F);
        }
    }

    /**
     * Positions here are relative to the panel and never add the panel origin; the master alpha is
     * reset for the same reason as in the background method.
     */
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        HudDraw.alpha = 1F;
        BaseTitanEntity titan = this.f_97732_.getTitan();

        // Header: class, divider, title and owner.
        String cls = titan != null ? titan.getTitanClass().getDisplayName().toUpperCase(Locale.ROOT) : "TITAN";
        // Falls back to the literal TITAN when the menu has no Titan.
        g.m_280056_(this.f_96547_, cls, 12, 5, 0xFF00E5FF, false);
        int cw = this.f_96547_.m_92895_(cls);
        // The divider sits 4 pixels after the class name; the title starts 16 pixels after it.
        g.m_280056_(this.f_96547_, "//", 12 + cw + 4, 5, 0xFF3E6A78, false);
        g.m_280614_(this.f_96547_, lblBay, 12 + cw + 16, 5, 0xFFD8FBFF, false);
        if (titan != null) {
            String owner = titan.getOwnerName();
            if (owner.isEmpty()) owner = "---";
            // Space left right of the title, less 30 pixels for the PILOT tag. With a class width
            // of 40 and a title width of 50, this gives 288 - 118 - 30 = 140. The floor of 20
            // keeps some owner text when the title is long.
            int maxW = 288 - (12 + cw + 16 + this.f_96547_.m_92852_(lblBay)) - 30;
            String o = this.f_96547_.m_92834_(owner.toUpperCase(Locale.ROOT), Math.max(20, maxW));
            int ow = this.f_96547_.m_92895_(o);
            // Right-aligned so the owner ends at x 290, with PILOT placed 30 pixels to its left.
            g.m_280056_(this.f_96547_, o, 290 - ow, 5, 0xFFFFFFFF, false);
            g.m_280056_(this.f_96547_, "PILOT", 290 - ow - 30, 5, 0xFF7FB8C8, false);
        }

        // Vitals numerics.
        g.m_280056_(this.f_96547_, "LIVE", 17, 25, 0xCCFF2A44, false);
        g.m_280056_(this.f_96547_, "HULL", 86, 23, 0xFF7FB8C8, false);
        g.m_280056_(this.f_96547_, "SHLD", 86, 33, 0xFF7FB8C8, false);
        g.m_280056_(this.f_96547_, "CORE", 86, 43, 0xFF7FB8C8, false);

        if (titan != null) {
            // The right-aligned vitals numbers all end at x 292.
            rightText(g, CockpitHudState.num(Mth.m_14167_(titan.m_21223_())), 292, 23, 0xFFD8FBFF);
            rightText(g, CockpitHudState.num(Mth.m_14167_(titan.getShield())), 292, 33, 0xFF40C4FF);
            int core = (int) titan.getCoreCharge();
            // The int cast truncates the charge, and the clamp keeps the PCT lookup within 0 to
            // 100.
            rightText(g, CockpitHudState.PCT[Mth.m_14045_(core, 0, 100)], 292, 43, core >= 100 ? 0xFFFFD54F : 0xFF00E5FF);
        }

        // Reactor: the battery slot status. Munitions: the two magazine slots.
        g.m_280614_(this.f_96547_, lblReactor, 88, 58, 0xFFFFB300, false);
        Slot battery = this.f_97732_.f_38839_.get(TitanMenu.BATTERY_SLOT);
        boolean hasCell = battery.m_6657_();
        // Blinks while the reactor has no cell.
        boolean beacon = (int) (openTicks / 8F) % 2 == 0;
        // Without a cell the warning toggles every 8 ticks, a 16-tick cycle.
        g.m_280614_(this.f_96547_, hasCell ? lblOnline : lblNoCell, 88, 69,
                hasCell ? 0xFF00E676 : (beacon ? 0xFFFFB300 : 0x88FFB300), false);
        g.m_280614_(this.f_96547_, lblMunitions, 88, 88, 0xFF00E5FF, false);
        TitanWeapon weapon = titan != null ? titan.getActiveWeapon() : null;
        // Stays zero when there is no active weapon, which also turns the count red.
        int mags = 0;
        if (weapon != null) {
            // Each ammo slot's stack is counted as magazines for the active weapon and summed.
            for (int i = TitanMenu.AMMO_SLOT_1; i <= TitanMenu.AMMO_SLOT_2; i++) mags += CockpitHudState.magazinesIn(this.f_97732_.f_38839_.get(i).m_7993_(), weapon);
        }
        // Magazine count in white, red at zero.
        g.m_280056_(this.f_96547_, "x" + mags, 88, 90, mags > 0 ? 0xFFFFFFFF : 0xFFFF2A44, false);
        g.m_280056_(this.f_96547_, "MAGS", 103, 90, 0xFF7FB8C8, false);
        g.m_280056_(this.f_96547_, "EQUIP", 133, 90, 0xFF00E5FF, false);

        // Weapon readout for the active weapon.
        g.m_280614_(this.f_96547_, lblWeapon, 232, 58, 0xFFFFD54F, false);
        if (weapon != null && titan != null) {
            int mag = titan.getMagazine();
            int size = weapon.getMagazineSize();
            int sx = 253; // readout column start
            // Live rounds: amber under a quarter, red when empty.
            int magColor = mag <= 0 ? 0xFFFF2A44 : (mag < size * 0.25F ? 0xFFFFB300 : 0xFFFFFFFF);
            // With a 40-round magazine, 9 rounds is below 10 and shows amber, 10 rounds shows
            // white, and 0 shows red.
            g.m_280056_(this.f_96547_, CockpitHudState.num(mag), sx, 69, magColor, false);
            g.m_280056_(this.f_96547_, "/" + size, sx, 78, 0xFF7FB8C8, false);
            // Weapon name, dimmed while the weapon slot is empty.
            boolean factory = !this.f_97732_.f_38839_.get(TitanMenu.WEAPON_SLOT).m_6657_();
            // The localized name is upper-cased before wrapping.
            String name = Component.m_237115_(weapon.getTranslationKey()).getString().toUpperCase(Locale.ROOT);
            int ny = 89;
            int maxW = 57;
            List<FormattedCharSequence> lines =
                    this.f_96547_.m_92923_(Component.m_237113_(name), maxW);
            // Wrapped to 57 pixels with 9-pixel line spacing; any lines after the second are
            // dropped.
            for (int i = 0; i < Math.min(2, lines.size()); i++) {
                g.m_280649_(this.f_96547_, lines.get(i), 232, ny + i * 9, factory ? 0xFF7FB8C8 : 0xFFD8FBFF, false);
            }
            // Reload time in seconds.
            String rld = String.format(Locale.ROOT, "RLD %.1fs", weapon.getReloadTicks() / 20F);
            // Ticks are divided by 20 for seconds, so 50 ticks prints RLD 2.5s.
            g.m_280056_(this.f_96547_, rld, 232, 112, 0xFF7FB8C8, false);
            // Reload progress, a thin amber line under the group.
            if (titan.isReloading()) {
                // Progress is the fraction elapsed: 40 total ticks with 30 remaining gives 0.25.
                // The floor of 1 avoids division by zero.
                float p = 1F - (float) titan.getReloadTicks() / Math.max(1, weapon.getReloadTicks());
                fillBar(g, 232, 121, 56, p);
            }
        } else if (titan != null) {
            // No weapon equipped: make it a statement, not an empty panel.
            boolean blinkOn = (int) (openTicks / 10F) % 2 == 0;
            // Shown only when a Titan exists but has no active weapon; with no Titan the weapon
            // column keeps only its label.
            g.m_280056_(this.f_96547_, "NO WEAPON", 232, 89, blinkOn ? 0xFFFF2A44 : 0x88FF2A44, false);
            g.m_280056_(this.f_96547_, "INSERT MODULE", 232, 98, 0xFF7FB8C8, false);
        }

        // Cargo group header.
        g.m_280614_(this.f_96547_, lblCargo, 170, 58, 0xFFAFC4CC, false);

        // Player inventory label.
        g.m_280614_(this.f_96547_, lblPilot, TitanMenu.INV_X, this.f_97731_, 0xFF7FB8C8, false);
    }

    /**
     * A faint cyan track with an amber fill whose width is rounded: a width of 56 and p of 0.25
     * fill 14 pixels.
     */
    private static void fillBar(GuiGraphics g, int x, int y, int w, float p) {
        HudDraw.rect(g, x, y, x + w, y + 1, CYAN, 0.20F);
        HudDraw.rect(g, x, y, x + Math.round(w * HudDraw.clamp01(p)), y + 1, AMBER, 0.90F);
    }

    /**
     * Takes a full ARGB colour and draws directly, so HudDraw's master alpha does not apply here.
     */
    private void rightText(GuiGraphics g, String s, int xr, int y, int color) {
        g.m_280056_(this.f_96547_, s, xr - this.f_96547_.m_92895_(s), y, color, false);
    }
}
