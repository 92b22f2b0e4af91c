// Stand-in for Minecraft 1.21.1's net.minecraft.network.RegistryFriendlyByteBuf: payload fields written to and read from a Netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class RegistryFriendlyByteBuf {
    private final ByteBuf source;

    public RegistryFriendlyByteBuf(ByteBuf source) { this.source = source; }
    public RegistryFriendlyByteBuf writeVarInt(int v) { while ((v & -128) != 0) { source.writeByte(v & 127 | 128); v >>>= 7; } source.writeByte(v); return this; }
    public int readVarInt() {
        int v = 0, n = 0; byte b;
        do { if (n == 5) throw new RuntimeException("VarInt too big"); b = source.readByte(); v |= (b & 127) << 7 * n++; } while (b < 0);
        return v;
    }
    public RegistryFriendlyByteBuf writeVarLong(long v) { while ((v & -128L) != 0) { source.writeByte((int) v & 127 | 128); v >>>= 7; } source.writeByte((int) v); return this; }
    public long readVarLong() {
        long v = 0; int n = 0; byte b;
        do { if (n == 10) throw new RuntimeException("VarLong too big"); b = source.readByte(); v |= (long) (b & 127) << 7 * n++; } while (b < 0);
        return v;
    }
    public RegistryFriendlyByteBuf writeUtf(String s) { byte[] b = s.getBytes(StandardCharsets.UTF_8); writeVarInt(b.length); source.writeBytes(b); return this; }
    public String readUtf() { byte[] b = new byte[readVarInt()]; source.readBytes(b); return new String(b, StandardCharsets.UTF_8); }
    public RegistryFriendlyByteBuf writeResourceLocation(ResourceLocation id) { return writeUtf(id.toString()); }
    public ResourceLocation readResourceLocation() { return ResourceLocation.parse(readUtf()); }
    public RegistryFriendlyByteBuf writeUUID(UUID id) { return writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()); }
    public UUID readUUID() { return new UUID(readLong(), readLong()); }
    public RegistryFriendlyByteBuf writeEnum(Enum<?> value) { return writeVarInt(value.ordinal()); }
    public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[readVarInt()]; }
    public RegistryFriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public RegistryFriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public int readInt() { return source.readInt(); }
    public RegistryFriendlyByteBuf writeLong(long v) { source.writeLong(v); return this; }
    public long readLong() { return source.readLong(); }
    public RegistryFriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
    public double readDouble() { return source.readDouble(); }
    public RegistryFriendlyByteBuf writeVec3(Vec3 v) { return writeDouble(v.x).writeDouble(v.y).writeDouble(v.z); }
    public Vec3 readVec3() { return new Vec3(readDouble(), readDouble(), readDouble()); }
}
