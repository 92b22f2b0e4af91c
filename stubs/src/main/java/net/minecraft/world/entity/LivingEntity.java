// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
  private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
  private float health = 20.0F;
  private ItemStack useItem = ItemStack.EMPTY;
  public boolean swinging;

  protected LivingEntity(Level level) { super(level); }
  public float getHealth() { return health; }
  public void setHealth(float health) { this.health = health; }
  public boolean isAlive() { return health > 0.0F; }
  /**
   * Subtracts damage directly, without Minecraft's armor, invulnerability time or death handling.
   */
  public boolean hurt(DamageSource source, float amount) { if (!isAlive() || amount <= 0.0F) return false; health = Math.max(0.0F, health - amount); return true; }
  public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
  public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
  public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
  public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
  public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem(); }
  public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
  public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
  /**
   * Only raises the flag and ignores the hand, while Minecraft also tracks swing time and hand.
   */
  public void swing(InteractionHand hand) { swinging = true; }
  public void startUsingItem(InteractionHand hand) { useItem = getItemInHand(hand); }
  public boolean isUsingItem() { return !useItem.isEmpty(); }
  public ItemStack getUseItem() { return useItem; }
}
