// Stand-in host, test side: test classes load through the host's transforming loader.
package standin.boot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public final class HostSession implements LauncherSessionListener {
  @Override public void launcherSessionOpened(LauncherSession session) { Thread.currentThread().setContextClassLoader(Boot.loader()); }
}
