/*
 * Plugin module that registers the tree widget's model classes with an extension host once.
 * register returns early if a module named tree_widget already exists; otherwise it registers
 * Invariants and the structure widgets plugin, then adds a new module and initializes it. The
 * constructor adds eight type classes, and initialize records dependencies on the base and
 * structure widget modules before running declare, link and complete across all eight, each phase
 * finishing for every class before the next begins.
 */
package unnamed;

public class TreeWidgetPlugin extends PluginModule {
    
    private static final WidgetType widgetType;
    private static final WidgetInfo widgetInfo;
    
    static {
        widgetType = new TreeWidgetType("tree_widget");
        widgetInfo = widgetType.getInfo();
    }
    
    public static boolean checkCondition(boolean condition) {
        // Reports the condition through the widget info with major severity and returns what check
        // returns, so it can sit inside an assert.
        return widgetInfo.check("ramona-code-gen", Severity.MAJOR, condition, "");
    }
    
    public static void register(ExtensionHost host) {
        assert checkCondition(host != null);
        if (host.findModule("tree_widget") != null) {
            return;
        }
        // Prerequisite plugins are registered before this module is added, so their modules can
        // already be present when initialize looks up its dependencies.
        Invariants.register(host);
        StructureWidgetPlugin.register(host);
        final TreeWidgetPlugin module = new TreeWidgetPlugin();
        host.addModule(module);
        // initialize runs only after addModule, since it reads the host through getHost.
        module.initialize();
    }
    
    private static TreeWidgetPlugin instance;
    
    private TreeWidgetPlugin() {
        super("tree_widget");
        // Only the first module constructed is kept in instance; later ones leave it unchanged.
        if (instance == null)
            instance = this;
        addType(TreeWidgetClass.INSTANCE);
        addType(TreeRowClass.INSTANCE);
        addType(TreeItemClass.INSTANCE);
        addType(TreeColumnClass.INSTANCE);
        addType(TreeHeaderClass.INSTANCE);
        addType(TreeCellClass.INSTANCE);
        addType(TreeExpanderClass.INSTANCE);
        addType(TreeIndentClass.INSTANCE);
    }
    
    private void initialize() {
        addDependency(getHost().findModule("base_widgets"));
        addDependency(getHost().findModule("structure_widgets"));
        TreeWidgetClass.INSTANCE.declare();
        TreeRowClass.INSTANCE.declare();
        TreeItemClass.INSTANCE.declare();
        TreeColumnClass.INSTANCE.declare();
        TreeHeaderClass.INSTANCE.declare();
        TreeCellClass.INSTANCE.declare();
        TreeExpanderClass.INSTANCE.declare();
        TreeIndentClass.INSTANCE.declare();
        // Linking starts only after every class is declared, and completion only after every class
        // is linked, so no class links against one that is not yet declared.
        TreeWidgetClass.INSTANCE.link();
        TreeRowClass.INSTANCE.link();
        TreeItemClass.INSTANCE.link();
        TreeColumnClass.INSTANCE.link();
        TreeHeaderClass.INSTANCE.link();
        TreeCellClass.INSTANCE.link();
        TreeExpanderClass.INSTANCE.link();
        TreeIndentClass.INSTANCE.link();
        TreeWidgetClass.INSTANCE.complete();
        TreeRowClass.INSTANCE.complete();
        TreeItemClass.INSTANCE.complete();
        TreeColumnClass.INSTANCE.complete();
        TreeHeaderClass.INSTANCE.complete();
        TreeCellClass.INSTANCE.complete();
        TreeExpanderClass.INSTANCE.complete();
        TreeIndentClass.INSTANCE.complete();
    }
}
