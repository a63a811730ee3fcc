package unnamed;

import java.util.List;

/**
 * Describes a type of dialog widget by name and id: its parent type, its children (settings) and the
 * class of its panels. Sub types set their parent in {@link #populate()} and add their children in
 * {@link #addChildren(List)}, calling super first.
 */
public class DialogWidgetBase extends WidgetType implements PopupFrameType, DecoratedPanelType, PillType,
        ScrollContainerType, ContainerWidgetType, WidgetGroupType {
    /** The type all dialog widget types descend from. */
    public static final DialogWidgetBase DEFAULT_ITEM = new DialogWidgetBase("dialog_widget", 0);

    private DialogWidgetBase parent;

    protected DialogWidgetBase(final String name, final int id) {
        super(name, id);
    }

    /** Sets the parent type. */
    public void populate() {
    }

    public void setParent(final DialogWidgetBase parent) {
        assert Invariants.check(parent != this);
        this.parent = parent;
    }

    public DialogWidgetBase getParent() {
        return parent;
    }

    protected void addChildren(final List sink) {
    }

    @Override
    protected void addProperties(final List properties) {
        super.addProperties(properties);
        addChildren(properties);
    }

    /** Collects the children anew. */
    public void refresh() {
        propertyList.clear();
        init();
    }

    /** The class of the panels of this type. */
    public Class getPanelClass() {
        return Widget.class;
    }

    /** Whether the dialog opens as a popup. */
    public boolean isPopup() {
        return false;
    }

    public String getCategory() {
        return "core";
    }

    @Override
    public String category() {
        return getCategory();
    }

    @Override
    public Class instanceClass() {
        return getPanelClass();
    }

    /** Makes a panel of the type through the make methods below, the most special of which a sub type overrides. */
    @Override
    protected com.drarovan.ramona.core.DeviceContext createInstance() {
        return (com.drarovan.ramona.core.DeviceContext) newModel();
    }

    protected com.drarovan.ramona.core.Model newModel() {
        return (com.drarovan.ramona.core.Model) newScrollContainer();
    }

    protected ScrollContainer newScrollContainer() {
        return (ScrollContainer) newPill();
    }

    protected Pill newPill() {
        return (Pill) newDecoratedPanel();
    }

    protected DecoratedPanel newDecoratedPanel() {
        return (DecoratedPanel) newPopupFrame();
    }

    protected PopupFrame newPopupFrame() {
        return (PopupFrame) newPanel();
    }

    protected Panel newPanel() {
        throw new UnsupportedOperationException(getName() + " makes no panels of its own");
    }
}
