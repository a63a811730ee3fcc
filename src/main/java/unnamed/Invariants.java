package unnamed;

/** The checks of {@link Assertions}, under the name that its callers use. */
public class Invariants extends Assertions {
    /** Adds the module of the base widgets, which the other widget modules build on, once. */
    public static void register(ExtensionHost host) {
        if (host.findModule("base_widgets") == null) {
            host.addModule(new PluginModule("base_widgets"));
        }
    }
}
