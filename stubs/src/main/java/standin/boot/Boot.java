// Stand-in host: boots Mixin once with its own service and a transforming class loader, applies the mod's mixin configs and calls its entrypoints.
package standin.boot;

import com.google.gson.*;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.ReEntranceLock;

public final class Boot {
  private static ClassLoader loader;

  public static synchronized ClassLoader loader() {
    if (loader != null) return loader;
    try {
      MixinBootstrap.init();
      List<JsonObject> mods = new ArrayList<>();
      for (URL url : Collections.list(Service.APP.getResources("fabric.mod.json")))
        try (InputStreamReader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { mods.add(new JsonParser().parse(r).getAsJsonObject()); }
      // Reads each mixins entry as a plain config name, where Fabric Loader also accepts an object
      // naming a config and an environment.
      for (JsonObject mod : mods) for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
      // Mixins are selected only in the DEFAULT phase, reached through this package-private method.
      Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
      gotoPhase.setAccessible(true);
      gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
      gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
      loader = Service.loader = new Loader(Service.APP, ((Service) MixinService.getService()).factory.createTransformer());
      MixinExtrasBootstrap.init();
      for (String[] kind : new String[][] {{"main", "onInitialize"}, {"client", "onInitializeClient"}})
        for (JsonObject mod : mods) for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind[0])) {
          // Each entrypoint must be a class name built through a public no-arg constructor, where
          // Fabric Loader also accepts method or field references and entries with a language
          // adapter.
          Object entry = Class.forName(name.getAsString(), true, loader).getConstructor().newInstance();
          entry.getClass().getMethod(kind[1]).invoke(entry);
        }
      return loader;
    } catch (ReflectiveOperationException | IOException e) { throw new IllegalStateException("stand-in host failed to boot", e); }
  }

  public static void main(String[] args) throws Exception {
    Thread.currentThread().setContextClassLoader(loader());
    Class.forName("standin.host.Example", true, loader()).getMethod("main", String[].class).invoke(null, (Object) args);
  }

  public static final class Service implements IMixinService, IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    static final ClassLoader APP = Service.class.getClassLoader();
    static volatile ClassLoader loader = APP;
    IMixinTransformerFactory factory;
    private final Map<IPropertyKey, Object> properties = new HashMap<>();
    private final ReEntranceLock lock = new ReEntranceLock(1);

    public String getName() { return "StandinHost"; }
    public boolean isValid() { return true; }
    public void prepare() {}
    public Phase getInitialPhase() { return Phase.PREINIT; }
    public void offer(IMixinInternal internal) { if (internal instanceof IMixinTransformerFactory f) factory = f; }
    public void init() {}
    public void beginPhase() {}
    public void checkEnv(Object bootSource) {}
    public ReEntranceLock getReEntranceLock() { return lock; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
    public InputStream getResourceAsStream(String name) { return APP.getResourceAsStream(name); }
    /**
     * The side is fixed to CLIENT, where a real launcher reports the side it runs on.
     */
    public String getSideName() { return "CLIENT"; }
    public CompatibilityLevel getMinCompatibilityLevel() { return CompatibilityLevel.JAVA_8; }
    public CompatibilityLevel getMaxCompatibilityLevel() { return null; }
    public ILogger getLogger(String name) { return new LoggerAdapterConsole(name); }

    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, loader); }
    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader); }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, APP); }

    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }
    public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException, IOException {
      try (InputStream in = APP.getResourceAsStream(name.replace('.', '/') + ".class")) {
        if (in == null) throw new ClassNotFoundException(name);
        ClassNode node = new ClassNode();
        new ClassReader(in).accept(node, flags);
        return node;
      }
    }

    private record Key(String name) implements IPropertyKey {}
    public IPropertyKey resolveKey(String name) { return new Key(name); }
    @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key) { return (T) properties.get(key); }
    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
    @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T def) { return (T) properties.getOrDefault(key, def); }
    public String getPropertyString(IPropertyKey key, String def) { return String.valueOf(properties.getOrDefault(key, def)); }
  }

  static final class Loader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
      "org.objectweb.asm.", "com.llamalad7.mixinextras.", "com.google.common.", "com.google.gson.", "org.junit.", "junit.",
      "org.opentest4j.", "org.apiguardian.", "org.apache.maven.surefire.", "standin.boot."};
    private final IMixinTransformer transformer;

    Loader(ClassLoader parent, IMixinTransformer transformer) { super("standin", parent); this.transformer = transformer; }

    @Override protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
      synchronized (getClassLoadingLock(name)) {
        Class<?> c = findLoadedClass(name);
        return c != null ? c : parentFirst(name) ? getParent().loadClass(name) : define(name);
      }
    }

    private static boolean parentFirst(String name) {
      if (name.startsWith("org.spongepowered.asm.synthetic.")) return false;
      for (String p : PARENT_FIRST) if (name.startsWith(p)) return true;
      return false;
    }

    // A class with no .class file (a mixin's synthetic copy) is asked of the transformer with no bytes.
    private Class<?> define(String name) throws ClassNotFoundException {
      URL url = getParent().getResource(name.replace('.', '/') + ".class");
      if (url != null && url.getProtocol().equals("jrt")) return getParent().loadClass(name);
      byte[] bytes = null;
      if (url != null) try (InputStream in = url.openStream()) { bytes = in.readAllBytes(); } catch (IOException e) { throw new ClassNotFoundException(name, e); }
      bytes = transformer.transformClassBytes(name, name, bytes);
      if (bytes == null) throw new ClassNotFoundException(name);
      return defineClass(name, bytes, 0, bytes.length);
    }
  }
}
