/*
 * Shared base for note mappings: the source is narrowed to NoteMappingSource, every type-lookup
 * override answers with the NoteMappingWidget singleton, and every copy override, clone included,
 * delegates to copyNoteMapping.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ObjectCopier;

public abstract class NoteMappingBase
        extends ControllerMapping
        implements NoteMappingBaseModel {
    protected NoteMappingBase() {
    }

    /**
     * Empty and final; NoteMapping.initialize calls it right after initFrom.
     */
    protected final void postInit() {
    }

    /*<editor-fold defaultstate="collapsed" desc="copy">*/
    public NoteMapping copyNoteMapping() {
        // A new ObjectCopier does the copy; if this is not a NoteMapping, the cast throws
        // ClassCastException.
        return (NoteMapping) new ObjectCopier().copy((NoteMapping)(this));
    }

    public NoteMappingWidget getWidgetType() {
        return NoteMappingWidget.INSTANCE;
    }
    /*</editor-fold>*/
    public NoteMappingSource getSource() {
        // Reads the stored source through the superclass getter; calling the override instead
        // would loop back here.
        return (NoteMappingSource) super.getMappingSource();
    }


    /*<editor-fold defaultstate="collapsed" desc="override">*/
    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }

    @Override
    public MappingSource getMappingSource() {
        // Returns the same object as getSource, under the general type; a stored source of another
        // kind makes the cast in getSource throw.
        return getSource();
    }

    @Override
    public Host getHost() {
        // The widget-type singleton also answers the lockable, nameable, resettable and
        // environment lookups.
        return getWidgetType();
    }

    @Override
    public SourceNode getSourceNode() {
        return getSource();
    }

    @Override
    public SourceItem getSourceItem() {
        return getSource();
    }

    @Override
    public ModelContext copyModelContext() {
        // Each copy override below, whatever its declared type, returns the result of
        // copyNoteMapping.
        return copyNoteMapping();
    }

    @Override
    public ControllerMappingType getControllerMappingType() {
        return getWidgetType();
    }

    @Override
    public ControllerMapping copyControllerMapping() {
        return copyNoteMapping();
    }

    @Override
    public AbstractMappingLayerType getMappingLayerType() {
        return getWidgetType();
    }

    @Override
    public AbstractMappingLayer copyMappingLayer() {
        return copyNoteMapping();
    }

    @Override
    public MappingNodeType getMappingNodeType() {
        return getWidgetType();
    }

    @Override
    public MappingNode copyMappingNode() {
        return copyNoteMapping();
    }

    @Override
    public ModelComponentType getModelComponentType() {
        return getWidgetType();
    }

    @Override
    public ModelComponent copyModelComponent() {
        return copyNoteMapping();
    }

    @Override
    public Lockable getLockable() {
        return getWidgetType();
    }

    @Override
    public Cloneable copyCloneable() {
        return copyNoteMapping();
    }

    @Override
    public Nameable getNameable() {
        return getWidgetType();
    }

    @Override
    public Widget copyWidget() {
        return copyNoteMapping();
    }

    @Override
    public Resettable getResettable() {
        return getWidgetType();
    }

    @Override
    public Transferable copyTransferable() {
        return copyNoteMapping();
    }

    @Override
    public DeviceContext copyDeviceContext() {
        return copyNoteMapping();
    }

    @Override
    public Environment getEnvironment() {
        return getWidgetType();
    }

    @Override
    public Object clone() {
        // Uses ObjectCopier instead of Object.clone.
        return copyNoteMapping();
    }
    /*</editor-fold>*/
}
