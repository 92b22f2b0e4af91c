// Stand-in for Minecraft.
package net.minecraft.network;

import static java.nio.charset.StandardCharsets.UTF_8;
import io.netty.buffer.*;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class RegistryFriendlyByteBuf extends UnpooledHeapByteBuf {
  public RegistryFriendlyByteBuf() { super(UnpooledByteBufAllocator.DEFAULT, 64, Integer.MAX_VALUE); }
  public RegistryFriendlyByteBuf writeVarLong(long v) { for (; (v & -128) != 0; v >>>= 7) writeByte((int) v | 128); writeByte((int) v); return this; }
  /**
   * Reads until a byte without the high bit, while Minecraft throws once a VarLong passes ten
   * bytes or a VarInt five.
   */
  public long readVarLong() { long v = 0; for (int n = 0; ; n += 7) { byte b = readByte(); v |= (b & 127L) << n; if (b >= 0) return v; } }
  public RegistryFriendlyByteBuf writeVarInt(int v) { return writeVarLong(v & 0xFFFFFFFFL); }
  public int readVarInt() { return (int) readVarLong(); }
  public RegistryFriendlyByteBuf writeResourceLocation(ResourceLocation id) { byte[] s = id.toString().getBytes(UTF_8); writeVarInt(s.length).writeBytes(s); return this; }
  public ResourceLocation readResourceLocation() { return ResourceLocation.parse(readCharSequence(readVarInt(), UTF_8).toString()); }
  public RegistryFriendlyByteBuf writeUUID(UUID id) { writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()); return this; }
  public UUID readUUID() { return new UUID(readLong(), readLong()); }
  public RegistryFriendlyByteBuf writeEnum(Enum<?> v) { return writeVarInt(v.ordinal()); }
  public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[readVarInt()]; }
  public RegistryFriendlyByteBuf writeVec3(Vec3 v) { writeDouble(v.x).writeDouble(v.y).writeDouble(v.z); return this; }
  public Vec3 readVec3() { return new Vec3(readDouble(), readDouble(), readDouble()); }
}
