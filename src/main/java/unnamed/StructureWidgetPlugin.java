package unnamed;

/** The module of the structure widgets, which build on the base widgets. */
public class StructureWidgetPlugin extends PluginModule {

    public static void register(ExtensionHost host) {
        if (host.findModule("structure_widgets") != null) {
            return;
        }
        Invariants.register(host);
        final StructureWidgetPlugin module = new StructureWidgetPlugin();
        host.addModule(module);
        module.addDependency(host.findModule("base_widgets"));
    }

    private StructureWidgetPlugin() {
        super("structure_widgets");
    }
}
