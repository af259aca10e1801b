/*
 * Mech lifecycle states, each with a fixed byte id from 0 to 5; byId turns any byte outside that
 * set into IDLE.
 */
package com.ralverio.entity;

public enum MechState {
    IDLE((byte) 0),
    DROPPING((byte) 1),
    LANDED((byte) 2),
    PILOTED((byte) 3),
    DOOMED((byte) 4),
    DESTROYED((byte) 5);

    private final byte id;

    MechState(byte id) {
        this.id = id;
    }

    public byte getId() {
        return id;
    }

    public static MechState byId(byte id) {
        for (MechState s : values()) {
            if (s.id == id) return s;
        }
        return IDLE;
    }
}
