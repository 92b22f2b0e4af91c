// Stand-in for Architectury.
package dev.architectury.registry;

import java.util.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.*;

public final class ReloadListenerRegistry {
  public static final List<ResourceManagerReloadListener> CLIENT = new ArrayList<>();

  /**
   * Server-data listeners are silently dropped here, which Architectury would register.
   */
  public static void register(PackType type, PreparableReloadListener listener) { if (type == PackType.CLIENT_RESOURCES) CLIENT.add((ResourceManagerReloadListener) listener); }
}
