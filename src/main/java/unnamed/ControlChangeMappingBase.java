/*
 * Shared base for control-change mappings: it narrows the inherited mapping source to
 * ControlChangeMappingSource, answers every type-lookup override with the
 * ControlChangeMappingWidget singleton, and answers every copy override with
 * copyControlChangeMapping. Copies go through ObjectCopier, so all the interface-specific copy and
 * clone methods return the same kind of object.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ObjectCopier;

public abstract class ControlChangeMappingBase
        extends ControllerMapping
        implements ControlChangeMappingBaseModel {
    protected ControlChangeMappingBase() {
    }

    /**
     * Empty hook, called by ControlChangeMapping.initialize after initFrom; it is final, so
     * subclasses cannot add steps here.
     */
    protected final void postInit() {
    }

    /*<editor-fold defaultstate="collapsed" desc="copy">*/
    public ControlChangeMapping copyControlChangeMapping() {
        // Copies via a fresh ObjectCopier; the cast requires this to be a ControlChangeMapping,
        // otherwise ClassCastException is thrown.
        return (ControlChangeMapping) new ObjectCopier().copy((ControlChangeMapping)(this));
    }

    public ControlChangeMappingWidget getWidgetType() {
        return ControlChangeMappingWidget.INSTANCE;
    }
    /*</editor-fold>*/
    public ControlChangeMappingSource getSource() {
        // Calls the superclass getter directly; going through getMappingSource would recurse,
        // since that override delegates back here.
        return (ControlChangeMappingSource) super.getMappingSource();
    }


    /*<editor-fold defaultstate="collapsed" desc="override">*/
    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }

    @Override
    public MappingSource getMappingSource() {
        // Returns the narrowed source under the general type; the cast in getSource throws if the
        // stored source is not a ControlChangeMappingSource.
        return getSource();
    }

    @Override
    public Host getHost() {
        // The same singleton also serves the lockable, nameable, resettable and environment
        // lookups below.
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
        return copyControlChangeMapping();
    }

    @Override
    public ControllerMappingType getControllerMappingType() {
        return getWidgetType();
    }

    @Override
    public ControllerMapping copyControllerMapping() {
        return copyControlChangeMapping();
    }

    @Override
    public AbstractMappingLayerType getMappingLayerType() {
        return getWidgetType();
    }

    @Override
    public AbstractMappingLayer copyMappingLayer() {
        return copyControlChangeMapping();
    }

    @Override
    public MappingNodeType getMappingNodeType() {
        return getWidgetType();
    }

    @Override
    public MappingNode copyMappingNode() {
        return copyControlChangeMapping();
    }

    @Override
    public ModelComponentType getModelComponentType() {
        return getWidgetType();
    }

    @Override
    public ModelComponent copyModelComponent() {
        return copyControlChangeMapping();
    }

    @Override
    public Lockable getLockable() {
        return getWidgetType();
    }

    @Override
    public Cloneable copyCloneable() {
        return copyControlChangeMapping();
    }

    @Override
    public Nameable getNameable() {
        return getWidgetType();
    }

    @Override
    public Widget copyWidget() {
        return copyControlChangeMapping();
    }

    @Override
    public Resettable getResettable() {
        return getWidgetType();
    }

    @Override
    public Transferable copyTransferable() {
        return copyControlChangeMapping();
    }

    @Override
    public DeviceContext copyDeviceContext() {
        return copyControlChangeMapping();
    }

    @Override
    public Environment getEnvironment() {
        return getWidgetType();
    }

    /**
     * Returns an ObjectCopier copy rather than calling Object.clone.
     */
    @Override
    public Object clone() {
        return copyControlChangeMapping();
    }
    /*</editor-fold>*/
}
