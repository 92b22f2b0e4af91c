// Stand-in for Minecraft.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.*;

public record Resource(URL url) {
  /**
   * Uses the platform charset, while Minecraft reads UTF-8.
   */
  public BufferedReader openAsReader() throws IOException { return new BufferedReader(new InputStreamReader(url.openStream())); }
}
