// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
  private final Inventory inventory = new Inventory(this);
  public AbstractContainerMenu containerMenu = new AbstractContainerMenu(inventory);

  protected Player(Level level) { super(level); }
  public Inventory getInventory() { return inventory; }
  @Override public boolean hurt(DamageSource source, float amount) { return super.hurt(source, amount); }
  @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : inventory.offhand.get(0); }
  @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack); else inventory.offhand.set(0, stack); }
  public void attack(Entity target) { if (target instanceof LivingEntity living) living.hurt(damageSources().playerAttack(this), 1.0F); }
  public boolean isScoping() { return isUsingItem() && getUseItem().is(Items.SPYGLASS); }
  /**
   * Measures to the block centre, while Minecraft measures to the nearest point of the block's
   * box.
   */
  public boolean canInteractWithBlock(BlockPos pos, double buffer) { return getEyePosition().distanceTo(pos.getCenter()) <= 4.5 + buffer; }
}
