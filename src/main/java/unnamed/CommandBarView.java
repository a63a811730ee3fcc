package unnamed;

public class CommandBarView extends BaseDocument implements DeviceSource {

    /**
     * Create and initialize a command bar view.
     * @param memory the resource source to initialize the view from
     * @return an initialized command bar view
     */
    static public CommandBarView create(ResourceSource memory) {
        final CommandBarView instance = new CommandBarView();
        instance.initFrom(memory);
        instance.completeInitialization();
        assert Verify.check(instance.isInitialized());
        return instance;
    }

    /** Use <code>create</code> instead. */
    protected CommandBarView() {
    }
    
    protected final void initFrom(ResourceSource memory) {
        super.setSource(memory);
        initialize();
    }
    
    @Override 
    protected ResultNode createRootNode(NodeHost parent) {
        return parent.getRootNode();
    }
}
