// Stand-in for Architectury.
package dev.architectury.networking;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload.Type;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class NetworkManager {
  private static final Map<Type, StreamCodec> CODECS = new HashMap<>();
  private static final Map<Type, NetworkReceiver> S2C = new HashMap<>(), C2S = new HashMap<>();

  public static <T extends CustomPacketPayload> void registerReceiver(Side side, Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) { (side == Side.S2C ? S2C : C2S).put(type, receiver); CODECS.put(type, codec); }
  public static <T extends CustomPacketPayload> void registerS2CPayloadType(Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) { CODECS.put(type, codec); }
  public static boolean canServerReceive(Type<?> type) { return C2S.containsKey(type); }
  // The player argument is ignored and only local registration is checked, unlike Architectury,
  // which asks that player's connection.
  public static boolean canPlayerReceive(ServerPlayer player, Type<?> type) { return S2C.containsKey(type); }
  public static <T extends CustomPacketPayload> void sendToPlayer(ServerPlayer player, T payload) { player.connection.sent.add(payload = copy(payload)); if (player.connection.client != null) S2C.get(payload.type()).receive(payload, () -> Minecraft.getInstance().player); }
  public static <T extends CustomPacketPayload> void sendToServer(T payload) { C2S.get(payload.type()).receive(copy(payload), () -> Minecraft.getInstance().getConnection().server.player); }
  private static <T extends CustomPacketPayload> T copy(T payload) { StreamCodec codec = CODECS.get(payload.type()); var buf = new RegistryFriendlyByteBuf(); codec.encode(buf, payload); return (T) codec.decode(buf); }

  public enum Side { S2C, C2S }
  public interface NetworkReceiver<T> { void receive(T value, PacketContext context); }
  // Runs the task at once on the calling thread, where Architectury schedules it on the game's
  // main thread.
  public interface PacketContext { Player getPlayer(); default void queue(Runnable task) { task.run(); } }
}
