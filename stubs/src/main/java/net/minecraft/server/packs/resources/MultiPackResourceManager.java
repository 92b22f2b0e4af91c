// Stand-in for Minecraft.
package net.minecraft.server.packs.resources;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.*;

public class MultiPackResourceManager implements ResourceManager {
  private final PackType type;

  public MultiPackResourceManager(PackType type) { this.type = type; }
  /**
   * Looks only on the classpath, not in loaded packs.
   */
  public Optional<Resource> getResource(ResourceLocation id) { return Optional.ofNullable(getClass().getResource((type == PackType.CLIENT_RESOURCES ? "/assets/" : "/data/") + id.getNamespace() + "/" + id.getPath())).map(Resource::new); }
}
