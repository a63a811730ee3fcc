package unnamed;

/**
 * A view document made from a resource source: sub classes tell the root node it shows. Made in
 * steps: setSource, initialize, completeInitialization.
 */
public abstract class BaseDocument {
    private ResourceSource source;
    private ResultNode rootNode;
    private boolean initialized;

    protected BaseDocument() {
    }

    protected void setSource(ResourceSource source) {
        assert Verify.check(source != null);
        this.source = source;
    }

    public ResourceSource getSource() {
        return source;
    }

    protected void initialize() {
        assert Verify.check(source != null);
        rootNode = createRootNode(source);
    }

    protected void completeInitialization() {
        assert Verify.check(rootNode != null);
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public ResultNode getRootNode() {
        return rootNode;
    }

    protected abstract ResultNode createRootNode(NodeHost parent);
}
