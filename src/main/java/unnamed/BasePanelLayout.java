/*
 * Answers this layout's interfaces in two ways. Each to... conversion, and clone, returns the
 * result of ModelCopier.copy on this object, reached through toDescriptor. Each getDefault...
 * method returns the single CompactBrowserPanelLayout instance under a different declared type.
 * The runtime object must be a PanelLayoutDescriptor, or toDescriptor throws ClassCastException.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

public abstract class BasePanelLayout extends ModelObject implements PanelLayoutModel {

    protected BasePanelLayout() {
    }

    protected final void seal() {
    }

    // Returns a copy of this layout.
    public PanelLayoutDescriptor toDescriptor() {
        // A new ModelCopier is made on each call, so no copier state carries over between
        // conversions; both the cast of this and the cast of the copy must succeed.
        return (PanelLayoutDescriptor) new com.drarovan.ramona.core.ModelCopier().copy((PanelLayoutDescriptor) this);
    }

    /**
     * Each getDefault override below calls this one method, so a subclass that overrides it
     * changes all of them at once.
     */
    public CompactBrowserPanelLayout getDefaultLayout() {
        return CompactBrowserPanelLayout.INSTANCE;
    }

    @Override
    public Host toCodec() {
        return getDefaultLayout();
    }

    @Override
    public ModelContext toRuntime() {
        return toDescriptor();
    }

    @Override
    public SettingsClass getDefaultSettings() {
        return getDefaultLayout();
    }

    @Override
    public ModelObject toModel() {
        return toDescriptor();
    }

    @Override
    public StateClass getDefaultState() {
        return getDefaultLayout();
    }

    @Override
    public SnapshotObject toSnapshot() {
        return toDescriptor();
    }

    @Override
    public PresetClass getDefaultPreset() {
        return getDefaultLayout();
    }

    @Override
    public EditorModelObject toEditorModel() {
        return toDescriptor();
    }

    @Override
    public ModeClass getDefaultMode() {
        return getDefaultLayout();
    }

    @Override
    public ViewModelObject toViewModel() {
        return toDescriptor();
    }

    @Override
    public BindingClass getDefaultBinding() {
        return getDefaultLayout();
    }

    @Override
    public EventModelObject toEventModel() {
        return toDescriptor();
    }

    @Override
    public DeviceContext toRenderModel() {
        return toDescriptor();
    }

    @Override
    public Environment getDefaultStyle() {
        return getDefaultLayout();
    }

    /**
     * Does not call super.clone, so Object.clone plays no part and the result is the ModelCopier
     * copy.
     */
    @Override
    public Object clone() {
        return toDescriptor();
    }
}
