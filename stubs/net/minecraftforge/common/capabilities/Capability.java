// Stand-in for Forge's Capability: a named kind of service a block entity may offer, compared by identity.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    private final String name;

    public Capability(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
