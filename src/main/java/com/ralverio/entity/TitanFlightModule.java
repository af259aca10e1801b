/*
 * Defines the flight modules a titan can carry, each with an id, a display name, four float stats
 * (vertical lift, forward multiplier, energy drain, flight ceiling) and its model and texture
 * paths. NONE has zero lift, drain and ceiling and a forward multiplier of 1.0, so it leaves
 * movement unchanged. Both lookups return NONE when nothing matches, so callers always get a
 * module back.
 */
package com.ralverio.entity;

public enum TitanFlightModule {
    NONE("none", "None", 0.0f, 1.0f, 0.0f, 0.0f),
    DRONE_LIFTER("drone_lifter", "Heavy Lifter Quad-Drone", 0.32f, 1.15f, 0.42f, 28.0f),
    ROCKET_JETPACK("rocket_jetpack", "Heavy Jump-Jetpack", 0.40f, 1.45f, 0.65f, 32.0f),
    VTOL_GLIDE("vtol_glide", "VTOL Aero-Glide Wings", 0.26f, 1.65f, 0.32f, 24.0f);

    private final String id;
    private final String displayName;
    private final float verticalLift;
    private final float forwardMultiplier;
    private final float energyDrain;
    private final float maxFlightCeiling;

    TitanFlightModule(String id, String displayName, float verticalLift, float forwardMultiplier, float energyDrain, float maxFlightCeiling) {
        this.id = id;
        this.displayName = displayName;
        this.verticalLift = verticalLift;
        this.forwardMultiplier = forwardMultiplier;
        this.energyDrain = energyDrain;
        this.maxFlightCeiling = maxFlightCeiling;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public float getVerticalLift() { return verticalLift; }
    public float getForwardMultiplier() { return forwardMultiplier; }
    public float getEnergyDrain() { return energyDrain; }
    public float getMaxFlightCeiling() { return maxFlightCeiling; }

    /**
     * Ordinals follow declaration order, so reordering the constants changes what a stored ordinal
     * decodes to; an out-of-range value such as -1 or 4 yields NONE.
     */
    public static TitanFlightModule byOrdinal(int ord) {
        TitanFlightModule[] all = values();
        return (ord >= 0 && ord < all.length) ? all[ord] : NONE;
    }

    /**
     * Matching ignores case, so "Rocket_Jetpack" finds ROCKET_JETPACK. A null id never matches,
     * because equalsIgnoreCase(null) is false, and the method returns NONE.
     */
    public static TitanFlightModule byId(String id) {
        for (TitanFlightModule m : values()) {
            if (m.id.equalsIgnoreCase(id)) return m;
        }
        return NONE;
    }

    /**
     * NONE reaches the default branch and gets an empty path, as it does in getTexturePath.
     */
    public String getGeoPath() {
        return switch (this) {
            case DRONE_LIFTER -> "geo/flight/drone_lifter.geo.json";
            case ROCKET_JETPACK -> "geo/flight/rocket_jetpack.geo.json";
            case VTOL_GLIDE -> "geo/flight/vtol_glide.geo.json";
            default -> "";
        };
    }

    public String getTexturePath() {
        return switch (this) {
            case DRONE_LIFTER -> "textures/entity/flight/drone_lifter.png";
            case ROCKET_JETPACK -> "textures/entity/flight/rocket_jetpack.png";
            case VTOL_GLIDE -> "textures/entity/flight/vtol_glide.png";
            default -> "";
        };
    }
}
