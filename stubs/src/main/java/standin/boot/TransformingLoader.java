// Stand-in host: the child-first class loader that defines each class through the Mixin transformer.
package standin.boot;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class TransformingLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
        "org.objectweb.asm.", "com.llamalad7.mixinextras.", "com.google.common.", "com.google.gson.", "org.junit.", "junit.",
        "org.opentest4j.", "org.apiguardian.", "org.apache.maven.surefire.", "standin.boot."};
    private final IMixinTransformer transformer;
    private final Map<String, ProtectionDomain> domains = new ConcurrentHashMap<>();

    static { registerAsParallelCapable(); }

    TransformingLoader(ClassLoader parent, IMixinTransformer transformer) { super("standin", parent); this.transformer = transformer; }

    @Override protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) c = parentFirst(name) ? getParent().loadClass(name) : define(name);
            if (resolve) resolveClass(c);
            return c;
        }
    }

    private boolean parentFirst(String name) {
        if (name.startsWith("org.spongepowered.asm.synthetic.")) return false;
        for (String p : PARENT_FIRST) if (name.startsWith(p)) return true;
        return false;
    }

    private Class<?> define(String name) throws ClassNotFoundException {
        String path = name.replace('.', '/') + ".class";
        URL url = getParent().getResource(path);
        if (url != null && url.getProtocol().equals("jrt")) return getParent().loadClass(name);
        byte[] bytes = null;
        if (url != null) try (InputStream in = url.openStream()) { bytes = in.readAllBytes(); } catch (IOException e) { throw new ClassNotFoundException(name, e); }
        bytes = transformer.transformClassBytes(name, name, bytes);
        if (bytes == null) throw new ClassNotFoundException(name);
        String u = url == null ? null : url.toString(), root = u == null ? "" : u.substring(0, u.length() - path.length());
        return defineClass(name, bytes, 0, bytes.length, domains.computeIfAbsent(root, this::domain));
    }

    private ProtectionDomain domain(String root) {
        URL at = null;
        try { at = root.isEmpty() ? null : URI.create(root.startsWith("jar:") ? root.substring(4, root.length() - 2) : root).toURL(); }
        catch (IOException | IllegalArgumentException e) { /* no code source */ }
        return new ProtectionDomain(new CodeSource(at, (Certificate[]) null), null, this, null);
    }
}
