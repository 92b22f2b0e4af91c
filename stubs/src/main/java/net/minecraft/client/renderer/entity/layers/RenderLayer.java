// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;

/**
 * Lacks Minecraft's abstract render method.
 */
public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
  private final RenderLayerParent<T, M> parent;

  public RenderLayer(RenderLayerParent<T, M> parent) { this.parent = parent; }
  public M getParentModel() { return parent.getModel(); }
}
