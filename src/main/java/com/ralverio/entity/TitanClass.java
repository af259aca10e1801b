/*
 * Fixed stat table for the Titan classes, each constant holding names, combat stats, hitbox size,
 * gait speeds and cockpit offsets. Animation and movement values are derived from these fields.
 * getAgility scales move speed against 0.32, the playback methods turn agility into a clamped
 * animation rate, and getWalkSpeed and getRunSpeed turn that rate back into a per-tick value. The
 * jetpack nozzle, foot sink and weight tables are switches rather than fields, so each one has to
 * list every constant.
 */
package com.ralverio.entity;

public enum TitanClass {
    /**
     * Columns follow the constructor order: id, display name, role, max health, max shield, move
     * speed, attack damage, width, height, walk gait, run gait, cockpit eye Y, cockpit forward,
     * kneel eye Y, kneel forward.
     */
    ION       ("ion",        "Ion",       "Energy Assault",        350.0,  100.0f, 0.32, 25.0, 2.6f, 4.8f, 4.70f, 5.30f, 5.86f, 0.75f, 4.26f, 2.10f),
    SCORCH    ("scorch",     "Scorch",    "Incendiary Siege",      480.0,  120.0f, 0.25, 35.0, 2.8f, 5.0f, 5.40f, 8.50f, 5.46f, 0.85f, 4.27f, 1.25f),
    RONIN     ("ronin",      "Ronin",     "High-Speed Striker",    240.0,   80.0f, 0.38, 45.0, 2.4f, 4.6f, 3.90f, 8.00f, 6.34f, 0.50f, 4.08f, 0.90f),
    TONE      ("tone",       "Tone",      "Missile Tracker",       350.0,  100.0f, 0.32, 28.0, 2.6f, 4.8f, 5.40f, 6.40f, 5.96f, 0.50f, 4.23f, 2.00f),
    LEGION    ("legion",     "Legion",    "Super-Heavy Juggernaut", 550.0, 150.0f, 0.23, 30.0, 3.0f, 5.2f, 4.20f, 7.20f, 5.48f, 0.50f, 4.48f, 1.10f),
    MONARCH   ("monarch",    "Monarch",   "Vanguard Support",      350.0,  120.0f, 0.33, 26.0, 2.6f, 4.8f, 5.60f, 6.90f, 6.01f, 0.20f, 4.44f, 1.90f),
    NORTHSTAR ("northstar",  "Northstar", "Precision Sniper",      240.0,   80.0f, 0.36, 60.0, 2.4f, 4.6f, 4.30f, 8.40f, 6.30f, 0.45f, 4.37f, 0.95f),
    // Mass-production baseline frame.
    TROOPER   ("trooper",   "Trooper",   "Mass-Production Combat Frame", 240.0,  60.0f, 0.29, 20.0, 2.5f, 4.6f, 4.80f, 6.20f, 5.70f, 0.50f, 4.10f, 1.40f);

    private final String id;
    private final String displayName;
    private final String role;
    private final double maxHealth;
    private final float maxShield;
    /**
     * moveSpeed feeds getAgility, so changing it also shifts both playback rates and both derived
     * speeds.
     */
    private final double moveSpeed;
    private final double attackDamage;
    private final float width;
    private final float height;
    /**
     * The gait values divide the playback and are then multiplied back in getWalkSpeed and
     * getRunSpeed. They cancel out unless the clamp takes effect.
     */
    private final float walkGaitSpeed;
    private final float runGaitSpeed;
    /** Pilot eye height in the cockpit. */
    private final float cockpitEyeY;
    /** Forward offset of the pilot from the mech centre along its facing. */
    private final float cockpitForward;
    /** Pilot eye height while kneeling. */
    private final float kneelEyeY;
    /** Forward offset of the pilot while kneeling. */
    private final float kneelForward;

    TitanClass(String id, String displayName, String role, double maxHealth, float maxShield, double moveSpeed,
               double attackDamage, float width, float height, float walkGaitSpeed, float runGaitSpeed,
               float cockpitEyeY, float cockpitForward, float kneelEyeY, float kneelForward) {
        this.id = id;
        this.displayName = displayName;
        this.role = role;
        this.maxHealth = maxHealth;
        this.maxShield = maxShield;
        this.moveSpeed = moveSpeed;
        this.attackDamage = attackDamage;
        this.width = width;
        this.height = height;
        this.walkGaitSpeed = walkGaitSpeed;
        this.runGaitSpeed = runGaitSpeed;
        this.cockpitEyeY = cockpitEyeY;
        this.cockpitForward = cockpitForward;
        this.kneelEyeY = kneelEyeY;
        this.kneelForward = kneelForward;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getRole() { return role; }
    public double getMaxHealth() { return maxHealth; }
    public float getMaxShield() { return maxShield; }
    public double getMoveSpeed() { return moveSpeed; }
    public double getAttackDamage() { return attackDamage; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public float getWalkGaitSpeed() { return walkGaitSpeed; }
    public float getRunGaitSpeed() { return runGaitSpeed; }
    /**
     * The flag picks the kneel pair or the standing pair; pass the same flag to both getters to
     * get one consistent seat position.
     */
    public float getCockpitEyeY(boolean kneeling) { return kneeling ? kneelEyeY : cockpitEyeY; }
    public float getCockpitForward(boolean kneeling) { return kneeling ? kneelForward : cockpitForward; }

    /**
     * x,y,z offset of the jetpack nozzle for this class.
     */
    public double[] getJetpackNozzle() {
        // Each call builds a new array, so a caller can change the result without affecting other
        // callers.
        switch (this) {
            case ION:       return new double[] {0.60, 4.97, 2.44};
            case SCORCH:    return new double[] {0.70, 4.52, 4.38};
            case RONIN:     return new double[] {0.55, 5.61, 2.02};
            case TONE:      return new double[] {0.60, 5.23, 2.41};
            case LEGION:    return new double[] {0.70, 4.55, 3.54};
            case MONARCH:   return new double[] {0.60, 5.48, 2.39};
            case NORTHSTAR: return new double[] {0.55, 5.74, 2.00};
            case TROOPER:   return new double[] {0.60, 5.10, 2.35};
        }
        // Reached only when a constant has no case above. getFootSink and getWeightMultiplier
        // throw the same way at call time for such a constant.
        throw new IncompatibleClassChangeError();
    }

    /**
     * Per-class "agility": the class's base move speed relative to the reference
     * speed 0.32 (ION = ×1.0).
     */
    public float getAgility() {
        // For example, LEGION gives 0.23 / 0.32 = 0.71875 and RONIN gives 0.38 / 0.32 = 1.1875.
        return (float) (moveSpeed / 0.32d);
    }

    /** Walk playback = base walk speed × agility / this class's walk gait, clamped. */
    public float getWalkPlayback() {
        // ION: 5.5 × 1.0 / 4.70 ≈ 1.170, which stays inside the range. RONIN: 5.5 × 1.1875 / 3.90
        // ≈ 1.675, which is clamped down to 1.5.
        return clampPlayback(BASE_WALK_SPEED * getAgility() / walkGaitSpeed);
    }

    /** Run playback = base run speed × agility / this class's run gait, clamped. */
    public float getRunPlayback() {
        // LEGION: 8.5 × 0.71875 / 7.20 ≈ 0.849, clamped up to 0.85. ION: 8.5 / 5.30 ≈ 1.604,
        // clamped down to 1.5.
        return clampPlayback(BASE_RUN_SPEED * getAgility() / runGaitSpeed);
    }

    /**
     * Gait speed scaled by the playback rate, divided by 20 ticks per second.
     */
    public double getWalkSpeed() { return walkGaitSpeed * getWalkPlayback() / 20d; }
    /**
     * Unclamped, the gait cancels and the result is base × agility / 20, so ION walks at 5.5 / 20
     * = 0.275. RONIN's walk is clamped, giving 3.90 × 1.5 / 20 = 0.2925.
     */
    public double getRunSpeed() { return runGaitSpeed * getRunPlayback() / 20d; }

    /**
     * How far the foot bones sink while walking or running, per class.
     */
    public float getFootSink(boolean running) {
        // The walking value is returned when running is false. Several classes sink deeper when
        // walking, such as TONE at 0.34 against 0.20.
        switch (this) {
            case ION:       return running ? 0.51f : 0.52f;
            case SCORCH:    return running ? 0.54f : 0.53f;
            case RONIN:     return running ? 0.21f : 0.23f;
            case TONE:      return running ? 0.20f : 0.34f;
            case LEGION:    return running ? 0.53f : 0.62f;
            case MONARCH:   return running ? 0.13f : 0.25f;
            case NORTHSTAR: return running ? 0.26f : 0.10f;
            case TROOPER:   return running ? 0.25f : 0.30f;
        }
        throw new IncompatibleClassChangeError();
    }
    /**
     * These are the playback numerators; a class with agility 1 and a gait equal to them plays at
     * exactly 1. clampPlayback then keeps every rate within 0.85 to 1.5.
     */
    private static final float BASE_WALK_SPEED = 5.5f;
    private static final float BASE_RUN_SPEED = 8.5f;

    private static float clampPlayback(float playback) {
        return Math.max(0.85f, Math.min(1.5f, playback));
    }

    /**
     * Weight multiplier: light classes 0.75, reference classes 1.0, heavy classes 1.45.
     */
    public float getWeightMultiplier() {
        switch (this) {
            case LEGION:
            case SCORCH:    return 1.45f;   // heavy
            case RONIN:
            case NORTHSTAR: return 0.75f;   // light
            case ION:
            case TONE:
            case MONARCH:
            case TROOPER:   return 1.0f;   // reference weight
        }
        throw new IncompatibleClassChangeError();
    }

    /**
     * The match ignores case, so Ion and ION both find ION. An unknown id, or null
     * (equalsIgnoreCase returns false for it), falls back to ION instead of failing.
     */
    public static TitanClass byId(String id) {
        for (TitanClass c : values()) {
            if (c.id.equalsIgnoreCase(id)) return c;
        }
        return ION;
    }
}
