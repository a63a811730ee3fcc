/*
 * Registers the nitro_cache extension once per host. register makes sure the nitro module is
 * registered first, then adds this module and initializes it. Initialization runs its three
 * services in three phases, prepare, start and activate, and each phase finishes for all three
 * before the next begins. NitroCacheSetting is added as a component but gets none of these calls.
 * The first instance built is kept in the static field.
 */
package unnamed;

public class NitroCacheModule extends ControllerExtension2 {
    private static NitroCacheModule instance;

    private static final Domain cacheOwner = new NitroCacheDomain("nitro_cache");
    private static final Checker cacheLog = cacheOwner.getChecker();

    public static boolean checkLogEnabled(final boolean condition) {
        // This returns the checker's verdict, so its callers wrap it in assert, and it runs only
        // when assertions are enabled.
        return cacheLog.check("ramona-code-gen", Severity.MAJOR, condition, "");
    }

    public static void register(final ExtensionHost host) {
        assert checkLogEnabled(host != null);
        // A second call for the same host finds the registered module and does nothing.
        if (host.getModule("nitro_cache") == null) {
            NitroModule.register(host);
            final NitroCacheModule module = new NitroCacheModule();
            host.addModule(module);
            module.initialize();
        }
    }

    private NitroCacheModule() {
        super("nitro_cache");
        // Later constructions, on other hosts, leave the first instance in place.
        if (instance == null) {
            instance = this;
        }

        addComponent(NitroCacheService.INSTANCE);
        addComponent(NitroCompileService.INSTANCE);
        addComponent(NitroCodeService.INSTANCE);
        addComponent(NitroCacheSetting.INSTANCE);
    }

    private void initialize() {
        // NitroModule.register ran before this module was created, so this looks up the module
        // registered as nitro.
        addDependency(getHost().getModule("nitro"));

        NitroCacheService.INSTANCE.prepare();
        NitroCompileService.INSTANCE.prepare();
        NitroCodeService.INSTANCE.prepare();

        NitroCacheService.INSTANCE.start();
        NitroCompileService.INSTANCE.start();
        NitroCodeService.INSTANCE.start();

        NitroCacheService.INSTANCE.activate();
        NitroCompileService.INSTANCE.activate();
        NitroCodeService.INSTANCE.activate();
    }
}
