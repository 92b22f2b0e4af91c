// Stand-in for Minecraft 1.21.1's net.minecraft.network.protocol.game.ServerboundInteractPacket: the client attacked or interacted with an entity.
package net.minecraft.network.protocol.game;

import java.util.function.Consumer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerboundInteractPacket implements Packet<ServerGamePacketListenerImpl> {
    private final int entityId;
    private final Consumer<Handler> action;

    private ServerboundInteractPacket(Entity entity, Consumer<Handler> action) { entityId = entity.getId(); this.action = action; }
    public static ServerboundInteractPacket createAttackPacket(Entity entity, boolean usingSecondaryAction) { return new ServerboundInteractPacket(entity, Handler::onAttack); }
    public static ServerboundInteractPacket createInteractionPacket(Entity entity, boolean usingSecondaryAction, InteractionHand hand) { return new ServerboundInteractPacket(entity, h -> h.onInteraction(hand)); }
    public static ServerboundInteractPacket createInteractionPacket(Entity entity, boolean usingSecondaryAction, InteractionHand hand, Vec3 location) { return new ServerboundInteractPacket(entity, h -> h.onInteraction(hand, location)); }
    public Entity getTarget(Level level) { return level.getEntity(entityId); }
    public void dispatch(Handler handler) { action.accept(handler); }
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleInteract(this); }

    public interface Handler {
        void onInteraction(InteractionHand hand);
        void onInteraction(InteractionHand hand, Vec3 location);
        void onAttack();
    }
}
