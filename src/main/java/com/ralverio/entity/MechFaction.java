package com.ralverio.entity;

import net.minecraft.world.item.DyeColor;

/**
 * The faction a Titan belongs to, with its display name, primary shell colour
 * and emissive accent colour.
 */
public enum MechFaction {
    /**
     * Colours are 0xRRGGBB with no alpha byte. Ids must stay unique, because byId returns the
     * first match.
     */
    NEUTRAL(0, "Mercenary / Neutral", 0x7A8288, 0xFFDD00),
    APEX_VANGUARD(1, "Apex Vanguard (Blue)", 0x1E56C8, 0x00E5FF),
    CRIMSON_LEGION(2, "Crimson Legion (Red)", 0xC41E1E, 0xFF3D00),
    VIPER_SYNDICATE(3, "Viper Syndicate (Green)", 0x228B22, 0x00FF66),
    SOLARIS_CORP(4, "Solaris Corp (Gold)", 0xE69500, 0xFFEE33),
    SHADOW_OPS(5, "Shadow Ops (Black/Purple)", 0x202026, 0xBB33FF);

    private final int id;
    private final String displayName;
    /** Base armour tint. */
    private final int defaultPrimaryColor;
    /** Accent colour for glowing and emissive parts. */
    private final int emissiveColor;

    MechFaction(int id, String displayName, int defaultPrimaryColor, int emissiveColor) {
        this.id = id;
        this.displayName = displayName;
        this.defaultPrimaryColor = defaultPrimaryColor;
        this.emissiveColor = emissiveColor;
    }

    public int getId() { return id; }
    public String getDisplayName() { return displayName; }
    public int getDefaultPrimaryColor() { return defaultPrimaryColor; }
    public int getEmissiveColor() { return emissiveColor; }

    /**
     * Unknown ids, such as a stored 9, fall back to NEUTRAL instead of failing.
     */
    public static MechFaction byId(int id) {
        for (MechFaction f : values()) {
            if (f.id == id) return f;
        }
        return NEUTRAL;
    }

    /**
     * Map a dye colour onto a Titan faction; colours without a faction map to
     * {@link #NEUTRAL}.
     */
    public static MechFaction byDye(DyeColor c) {
        // A null dye throws, as any switch on a null enum does. White, gray, brown and pink have
        // no case and map to NEUTRAL.
        switch (c) {
            case BLUE: case LIGHT_BLUE: case CYAN: return APEX_VANGUARD;
            case RED:                              return CRIMSON_LEGION;
            case GREEN: case LIME:                 return VIPER_SYNDICATE;
            case YELLOW: case ORANGE:              return SOLARIS_CORP;
            case BLACK: case PURPLE: case MAGENTA: return SHADOW_OPS;
            default:                               return NEUTRAL;
        }
    }
}
