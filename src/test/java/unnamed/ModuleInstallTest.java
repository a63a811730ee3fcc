/*
 * Registers two modules twice each on a new host and checks the host's module list. It expects
 * three names in order with no repeats from the second calls, and nitro placed before nitro_cache
 * as its dependency. It also expects the shared Nitro code service to be active afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The start's modules are added once each, after the modules they depend on. */
class ModuleInstallTest {
    @Test
    void addsEachModuleOnceAfterItsDependencies() {
        final ExtensionHost host = new ExtensionHost();
        NitroCacheModule.register(host);
        NitroCacheModule.register(host);
        ControlSurfaceEditor.install(host);
        ControlSurfaceEditor.install(host);

        final List<String> names = new ArrayList<>();
        for (final PluginModule module : host.getModules()) {
            names.add(module.getName());
        }
        // nitro is never registered by name here; it comes in as the dependency of nitro_cache.
        assertEquals(List.of("nitro", "nitro_cache", "control_surface_editor"), names);
        assertEquals(List.of(host.getModule("nitro")),
                ((ControllerExtension2) host.getModule("nitro_cache")).getDependencies());
        assertEquals(NitroService.Phase.ACTIVE, NitroCodeService.INSTANCE.getPhase());
    }
}
