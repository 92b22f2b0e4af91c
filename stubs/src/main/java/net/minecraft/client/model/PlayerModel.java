// Stand-in for Minecraft.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.*;

public class PlayerModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel {
  public final ModelPart rightArm = new ModelPart(-5, -22), leftArm = new ModelPart(5, -22);
  /**
   * Six parts only; Minecraft's model also has sleeves, jacket and pants.
   */
  private final ModelPart[] parts = {new ModelPart(0, -24), new ModelPart(0, -24), rightArm, leftArm, new ModelPart(-2, -12), new ModelPart(2, -12)};

  public void setAllVisible(boolean visible) { for (var p : parts) p.visible = visible; }
  public void translateToHand(HumanoidArm arm, PoseStack pose) { (arm == HumanoidArm.LEFT ? leftArm : rightArm).translateAndRotate(pose); }
  public void renderToBuffer(PoseStack pose, VertexConsumer buffer, int light, int overlay) { for (var p : parts) p.render(pose, buffer, light, overlay); }
}
