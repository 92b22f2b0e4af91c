// Stand-in for Minecraft 1.21.1's net.minecraft.client.multiplayer.MultiPlayerGameMode: turns the client's attacks and uses into serverbound packets.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    private final ClientPacketListener connection;
    private BlockPos destroyBlockPos;
    private boolean isDestroying;
    private int sequence;

    public MultiPlayerGameMode(Minecraft minecraft, ClientPacketListener connection) { this.minecraft = minecraft; this.connection = connection; }
    public boolean startDestroyBlock(BlockPos pos) {
        stopDestroyBlock();
        connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, pos, ++sequence));
        destroyBlockPos = pos;
        return isDestroying = true;
    }
    public void stopDestroyBlock() {
        if (!isDestroying) return;
        connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK, destroyBlockPos, 0));
        isDestroying = false;
    }
    // The client predicts what the server does: any held stack places a block.
    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        connection.send(new ServerboundUseItemOnPacket(hand, hit, ++sequence));
        return player.getItemInHand(hand).isEmpty() ? InteractionResult.PASS : InteractionResult.SUCCESS;
    }
    public InteractionResult useItem(Player player, InteractionHand hand) {
        ServerboundUseItemPacket packet = new ServerboundUseItemPacket(hand, ++sequence, player.getYRot(), player.getXRot());
        ItemStack stack = player.getItemInHand(hand);
        InteractionResultHolder<ItemStack> result = stack.use(minecraft.level, player, hand);
        if (result.getObject() != stack) player.setItemInHand(hand, result.getObject());
        connection.send(packet);
        return result.getResult();
    }
    public void attack(Player player, Entity target) { connection.send(ServerboundInteractPacket.createAttackPacket(target, false)); }
    public InteractionResult interact(Player player, Entity target, InteractionHand hand) {
        connection.send(ServerboundInteractPacket.createInteractionPacket(target, false, hand));
        return player.interactOn(target, hand);
    }
}
