// Stand-in for Architectury API 13's dev.architectury.networking.NetworkManager: a loopback that encodes and decodes each payload and hands it to the other side's receiver.
package dev.architectury.networking;

import dev.architectury.utils.Env;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class NetworkManager {
    private static final Map<CustomPacketPayload.Type<?>, StreamCodec> S2C_CODECS = new HashMap<>();
    private static final Map<CustomPacketPayload.Type<?>, Receiver> S2C = new HashMap<>(), C2S = new HashMap<>();

    public static <T extends CustomPacketPayload> void registerReceiver(Side side, CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
        (side == Side.S2C ? S2C : C2S).put(type, new Receiver(codec, receiver));
        if (side == Side.S2C) registerS2CPayloadType(type, codec);
    }
    public static <T extends CustomPacketPayload> void registerS2CPayloadType(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) { S2C_CODECS.put(type, codec); }
    public static boolean canServerReceive(CustomPacketPayload.Type<?> type) { return C2S.containsKey(type); }
    public static boolean canPlayerReceive(ServerPlayer player, CustomPacketPayload.Type<?> type) { return S2C.containsKey(type); }
    public static <T extends CustomPacketPayload> void sendToPlayer(ServerPlayer player, T payload) {
        Object copy = loop(S2C_CODECS.get(payload.type()), payload);
        player.connection.sent.add(copy);
        Receiver receiver = S2C.get(payload.type());
        if (player.connection.client != null && receiver != null) receiver.receiver.receive(copy, new Context(Minecraft.getInstance().player, Env.CLIENT));
    }
    public static <T extends CustomPacketPayload> void sendToServer(T payload) {
        Receiver receiver = C2S.get(payload.type());
        if (receiver == null) throw new IllegalStateException("No server receiver for " + payload.type().id());
        receiver.receiver.receive(loop(receiver.codec, payload), new Context(Minecraft.getInstance().getConnection().server.player, Env.SERVER));
    }
    private static Object loop(StreamCodec codec, CustomPacketPayload payload) {
        if (codec == null) throw new IllegalArgumentException("Unregistered payload type " + payload.type().id());
        ByteBuf bytes = Unpooled.buffer();
        codec.encode(new RegistryFriendlyByteBuf(bytes), payload);
        Object copy = codec.decode(new RegistryFriendlyByteBuf(bytes));
        if (bytes.isReadable()) throw new IllegalStateException(bytes.readableBytes() + " bytes left over decoding " + payload.type().id());
        return copy;
    }

    private record Receiver(StreamCodec codec, NetworkReceiver receiver) {}
    private record Context(Player getPlayer, Env getEnvironment) implements PacketContext { @Override public void queue(Runnable task) { task.run(); } }

    public enum Side { S2C, C2S }
    @FunctionalInterface
    public interface NetworkReceiver<T> { void receive(T value, PacketContext context); }
    public interface PacketContext {
        Player getPlayer();
        void queue(Runnable task);
        Env getEnvironment();
    }
}
