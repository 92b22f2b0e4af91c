// Stand-in host: boots Mixin once, reads every fabric.mod.json, applies the mixin configs and calls the entrypoints.
package standin.boot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class Boot {
    private static ClassLoader loader;

    public static synchronized ClassLoader loader() {
        if (loader != null) return loader;
        try {
            MixinBootstrap.init();
            List<JsonObject> mods = new ArrayList<>();
            for (URL url : Collections.list(HostService.APP.getResources("fabric.mod.json")))
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { mods.add(new JsonParser().parse(r).getAsJsonObject()); }
            for (JsonObject mod : mods) if (mod.has("mixins")) for (JsonElement e : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(text(e, "config"));
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, Phase.INIT);
            gotoPhase.invoke(null, Phase.DEFAULT);
            ClassLoader l = new TransformingLoader(HostService.APP, ((HostService) MixinService.getService()).factory.createTransformer());
            HostService.loader = l;
            MixinExtrasBootstrap.init();
            for (String[] kind : new String[][] {{"main", "onInitialize"}, {"client", "onInitializeClient"}})
                for (JsonObject mod : mods) {
                    JsonObject points = mod.getAsJsonObject("entrypoints");
                    if (points != null && points.has(kind[0])) for (JsonElement e : points.getAsJsonArray(kind[0])) {
                        Object entry = Class.forName(text(e, "value"), true, l).getConstructor().newInstance();
                        entry.getClass().getMethod(kind[1]).invoke(entry);
                    }
                }
            return loader = l;
        } catch (ReflectiveOperationException | java.io.IOException e) { throw new IllegalStateException("stand-in host failed to boot", e); }
    }

    private static String text(JsonElement e, String key) { return e.isJsonObject() ? e.getAsJsonObject().get(key).getAsString() : e.getAsString(); }

    public static void main(String[] args) throws Exception {
        Thread.currentThread().setContextClassLoader(loader());
        Method main = Class.forName(args.length > 0 ? args[0] : "standin.host.Example", true, loader()).getMethod("main", String[].class);
        main.invoke(null, (Object) (args.length > 0 ? Arrays.copyOfRange(args, 1, args.length) : args));
    }
}
