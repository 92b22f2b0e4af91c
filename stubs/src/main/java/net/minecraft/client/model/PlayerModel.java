// Stand-in for Minecraft 1.21.1's net.minecraft.client.model.PlayerModel: the six wide-skin humanoid boxes in their rest pose.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.*;

public class PlayerModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel {
    public final ModelPart head = new ModelPart(0, 0, 0, -4, -8, -4, 8, 8, 8), body = new ModelPart(0, 0, 0, -4, 0, -2, 8, 12, 4),
        rightArm = new ModelPart(-5, 2, 0, -3, -2, -2, 4, 12, 4), leftArm = new ModelPart(5, 2, 0, -1, -2, -2, 4, 12, 4),
        rightLeg = new ModelPart(-1.9F, 12, 0, -2, 0, -2, 4, 12, 4), leftLeg = new ModelPart(1.9F, 12, 0, -2, 0, -2, 4, 12, 4);
    private final List<ModelPart> parts = List.of(head, body, rightArm, leftArm, rightLeg, leftLeg);

    public void setAllVisible(boolean visible) { parts.forEach(p -> p.visible = visible); }
    public void translateToHand(HumanoidArm arm, PoseStack pose) { (arm == HumanoidArm.LEFT ? leftArm : rightArm).translateAndRotate(pose); }
    public void renderToBuffer(PoseStack pose, VertexConsumer buffer, int light, int overlay) { parts.forEach(p -> p.render(pose, buffer, light, overlay)); }
}
