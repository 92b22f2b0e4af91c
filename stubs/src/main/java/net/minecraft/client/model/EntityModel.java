// Stand-in for Minecraft 1.21.1's net.minecraft.client.model.EntityModel: a model that writes its parts to a vertex consumer.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;

public abstract class EntityModel<T extends net.minecraft.world.entity.Entity> {
    public abstract void renderToBuffer(PoseStack pose, VertexConsumer buffer, int light, int overlay);
}
