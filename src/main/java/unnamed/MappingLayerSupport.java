package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/**
 * The base of the mapping layers: a panel (widget and model object) made from a source node, the model of the
 * mapping. It is made in steps: {@code initFrom(source)}, then {@link #completeInitialization()}, which puts the
 * widget the layer makes ({@link #createWidget()}) into the panel.
 */
public abstract class MappingLayerSupport extends Panel implements MappingNode, Transferable, Cloneable {
    private SourceNode source;
    private boolean fullyInitialized;

    protected MappingLayerSupport() {
    }

    /** Takes the source the layer is made from; called once, before {@link #completeInitialization()}. */
    protected void initFrom(SourceNode copyOf) {
        assert Assertions.check(copyOf != null);
        assert Assertions.check(source == null);
        source = copyOf;
    }

    /** Called once the source is set; sub classes set up what depends on it. */
    protected void postInitLayer() {
    }

    /** Makes the widget that shows the layer; a layer with nothing to show makes none. */
    protected Widget createWidget() {
        return null;
    }

    /** The last step of making the layer: its widget becomes the panel's content. */
    protected void completeInitialization() {
        assert Assertions.check(source != null);
        assert Assertions.check(!fullyInitialized);
        setContent(createWidget());
        fullyInitialized = true;
    }

    public boolean isFullyInitialized() {
        return fullyInitialized;
    }

    /** The source the layer was made from, as {@link #initFrom} took it (sub classes override the getters). */
    protected final SourceNode sourceNode() {
        return source;
    }

    public SourceNode getSourceNode() {
        return source;
    }

    public SourceItem getSourceItem() {
        return (SourceItem) source;
    }

    public abstract ModelComponentType getModelComponentType();

    public abstract ModelComponent copyModelComponent();

    public abstract Lockable getLockable();

    public abstract Cloneable copyCloneable();

    public abstract Nameable getNameable();

    public abstract Widget copyWidget();

    public abstract Resettable getResettable();

    public abstract Transferable copyTransferable();

    public abstract DeviceContext copyDeviceContext();

    public abstract Environment getEnvironment();

    public abstract Host getHost();

    public abstract ModelContext copyModelContext();

    @Override
    public abstract Object clone();
}
