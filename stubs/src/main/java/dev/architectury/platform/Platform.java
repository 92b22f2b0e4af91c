// Stand-in for Architectury.
package dev.architectury.platform;

import dev.architectury.utils.Env;

public final class Platform {
  /**
   * Always CLIENT here, where Architectury reports the side actually running.
   */
  public static Env getEnvironment() { return Env.CLIENT; }
}
