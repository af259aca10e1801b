// Stand-in for net.minecraft.network.FriendlyByteBuf: a packet buffer over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Unlike the game's FriendlyByteBuf, it is not itself a ByteBuf and offers only these ten reads
 * and writes.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public byte readByte() {
        return source.readByte();
    }
    public int readInt() {
        return source.readInt();
    }
    public float readFloat() {
        return source.readFloat();
    }
    public double readDouble() {
        return source.readDouble();
    }
    public boolean readBoolean() {
        return source.readBoolean();
    }
    public ByteBuf writeByte(int value) {
        return source.writeByte(value);
    }
    public ByteBuf writeInt(int value) {
        return source.writeInt(value);
    }
    public ByteBuf writeFloat(float value) {
        return source.writeFloat(value);
    }
    public ByteBuf writeDouble(double value) {
        return source.writeDouble(value);
    }
    public ByteBuf writeBoolean(boolean value) {
        return source.writeBoolean(value);
    }
}
