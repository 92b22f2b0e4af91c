// Stand-in for Minecraft 1.21.1's net.minecraft.client.resources.model.BakedModel: an item model's display transforms.
package net.minecraft.client.resources.model;

public interface BakedModel {
    net.minecraft.client.renderer.block.model.ItemTransforms getTransforms();
}
