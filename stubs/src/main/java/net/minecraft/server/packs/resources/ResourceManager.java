// Stand-in for Minecraft.
package net.minecraft.server.packs.resources;

import java.util.*;
import net.minecraft.resources.*;

public interface ResourceManager {
  Optional<Resource> getResource(ResourceLocation location);
}
