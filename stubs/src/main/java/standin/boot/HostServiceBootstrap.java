// Stand-in host: names the Mixin service to Mixin's ServiceLoader.
package standin.boot;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public final class HostServiceBootstrap implements IMixinServiceBootstrap {
    public String getName() { return "StandinHost"; }
    public String getServiceClassName() { return HostService.class.getName(); }
    public void bootstrap() {}
}
