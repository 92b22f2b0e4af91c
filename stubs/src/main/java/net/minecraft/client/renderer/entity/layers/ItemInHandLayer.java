// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
  public ItemInHandLayer(RenderLayerParent<T, M> parent, ItemInHandRenderer items) { super(parent); }

  public void render(PoseStack pose, MultiBufferSource buffers, int light, T entity) {
    for (var arm : HumanoidArm.values()) renderArmWithItem(entity, arm == entity.getMainArm() ? entity.getMainHandItem() : entity.getOffhandItem(), ItemDisplayContext.valueOf("THIRD_PERSON_" + arm + "_HAND"), arm, pose, buffers, light);
  }

  protected void renderArmWithItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, HumanoidArm arm, PoseStack pose, MultiBufferSource buffers, int light) {
    // Only moves to the hand; Minecraft also rotates and offsets the item before drawing it.
    pose.pushPose(); getParentModel().translateToHand(arm, pose);
    Minecraft.getInstance().getItemRenderer().renderStatic(stack, context, light, 0, pose, buffers, entity.level(), 0);
    pose.popPose();
  }
}
