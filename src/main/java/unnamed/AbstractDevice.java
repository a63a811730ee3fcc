/*
 * Gives a device every view and kind accessor its interfaces require by routing them through two
 * methods. Each view accessor, and clone, returns asCore(), and each kind accessor returns
 * defaultKind(). A subclass can therefore change every kind answer by overriding defaultKind
 * alone.
 */
package unnamed;

public abstract class AbstractDevice extends SortableItem implements Device {
    protected AbstractDevice() {}

    /**
     * Final and empty, so subclasses cannot hook resets here.
     */
    protected final void onReset() {
    }

    /**
     * Casts this to DeviceModel, so a subclass that does not implement DeviceModel gets a
     * ClassCastException. Returns what ModelCopier.copy gives rather than this.
     */
    public DeviceModel asCore() {
        return (DeviceModel) new com.drarovan.ramona.core.ModelCopier().copy((DeviceModel) this);
    }

    /**
     * Single source for every kind accessor below.
     */
    public DeviceKind defaultKind() {
        return DeviceKind.DEFAULT;
    }

    @Override
    public Host hostKind() {
        return defaultKind();
    }

    @Override
    public com.drarovan.ramona.core.ModelContext asModelContext() {
        return asCore();
    }

    @Override
    public SortableItemKind sortableItemKind() {
        return defaultKind();
    }

    @Override
    public SortableItem asSortableItem() {
        return asCore();
    }

    @Override
    public ModelElementKind modelElementKind() {
        return defaultKind();
    }

    @Override
    public ModelElement asModelElement() {
        return asCore();
    }

    @Override
    public ModelNodeKind modelNodeKind() {
        return defaultKind();
    }

    @Override
    public ModelNode asModelNode() {
        return asCore();
    }

    @Override
    public ListItemKind listItemKind() {
        return defaultKind();
    }

    @Override
    public ListItem asListItem() {
        return asCore();
    }

    @Override
    public ModelComponentKind modelComponentKind() {
        return defaultKind();
    }

    @Override
    public ModelComponent asModelComponent() {
        return asCore();
    }

    @Override
    public ModelObjectKind modelObjectKind() {
        return defaultKind();
    }

    @Override
    public ModelObject asModelObject() {
        return asCore();
    }

    @Override
    public com.drarovan.ramona.core.DeviceContext asDeviceContext() {
        return asCore();
    }

    @Override
    public Environment environmentKind() {
        return defaultKind();
    }

    /**
     * Skips Object.clone, so it never throws CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        return asCore();
    }
}
