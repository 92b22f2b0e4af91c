// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.player.Player: inventory-backed hands, attack and reach.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu = new AbstractContainerMenu(inventory);

    protected Player(Level level) { super(level); }
    public Inventory getInventory() { return inventory; }
    @Override public boolean hurt(DamageSource source, float amount) { return super.hurt(source, amount); }
    @Override public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : slot == EquipmentSlot.OFFHAND ? inventory.offhand.get(0) : super.getItemBySlot(slot);
    }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.offhand.set(0, stack);
        else super.setItemSlot(slot, stack);
    }
    public void attack(Entity target) { if (target instanceof LivingEntity living) living.hurt(damageSources().playerAttack(this), 1.0F); }
    // The entities here answer no interaction, and an item's interactLivingEntity passes by default.
    public InteractionResult interactOn(Entity target, InteractionHand hand) { return InteractionResult.PASS; }
    public boolean isScoping() { return isUsingItem() && getUseItem().is(Items.SPYGLASS); }
    public boolean canInteractWithBlock(BlockPos pos, double buffer) { return getEyePosition().distanceTo(pos.getCenter()) <= 4.5 + buffer; }
}
