/*
 * Shared base for pitch-bend mappings, narrowing the stored source to PitchBendMappingSource;
 * every lookup of the node's type answers with the PitchBendMappingWidget singleton, and every
 * copy override, clone included, delegates to copyPitchBendMapping.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ObjectCopier;

public abstract class PitchBendMappingBase
        extends ControllerMapping
        implements PitchBendMappingBaseModel {
    protected PitchBendMappingBase() {
    }

    /**
     * Empty, final hook called by PitchBendMapping.initialize after initFrom.
     */
    protected final void postInit() {
    }

    /*<editor-fold defaultstate="collapsed" desc="copy">*/
    public PitchBendMapping copyPitchBendMapping() {
        // Copies through a fresh ObjectCopier; the cast needs this to be a PitchBendMapping, or
        // ClassCastException is thrown.
        return (PitchBendMapping) new ObjectCopier().copy((PitchBendMapping)(this));
    }

    public PitchBendMappingWidget getWidgetType() {
        return PitchBendMappingWidget.INSTANCE;
    }
    /*</editor-fold>*/
    public PitchBendMappingSource getSource() {
        // Uses the superclass getter directly, since the getMappingSource override below delegates
        // to this method.
        return (PitchBendMappingSource) super.getMappingSource();
    }


    /*<editor-fold defaultstate="collapsed" desc="override">*/
    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }

    @Override
    public MappingSource getMappingSource() {
        // Returns the narrowed source; a stored source of another type makes the cast in getSource
        // throw ClassCastException.
        return getSource();
    }

    @Override
    public Host getHost() {
        // The lockable, nameable, resettable and environment lookups all return this same
        // singleton.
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
        // All copy overrides below, whatever their declared return type, return
        // copyPitchBendMapping's result.
        return copyPitchBendMapping();
    }

    @Override
    public ControllerMappingType getControllerMappingType() {
        return getWidgetType();
    }

    @Override
    public ControllerMapping copyControllerMapping() {
        return copyPitchBendMapping();
    }

    @Override
    public AbstractMappingLayerType getMappingLayerType() {
        return getWidgetType();
    }

    @Override
    public AbstractMappingLayer copyMappingLayer() {
        return copyPitchBendMapping();
    }

    @Override
    public MappingNodeType getMappingNodeType() {
        return getWidgetType();
    }

    @Override
    public MappingNode copyMappingNode() {
        return copyPitchBendMapping();
    }

    @Override
    public ModelComponentType getModelComponentType() {
        return getWidgetType();
    }

    @Override
    public ModelComponent copyModelComponent() {
        return copyPitchBendMapping();
    }

    @Override
    public Lockable getLockable() {
        return getWidgetType();
    }

    @Override
    public Cloneable copyCloneable() {
        return copyPitchBendMapping();
    }

    @Override
    public Nameable getNameable() {
        return getWidgetType();
    }

    @Override
    public Widget copyWidget() {
        return copyPitchBendMapping();
    }

    @Override
    public Resettable getResettable() {
        return getWidgetType();
    }

    @Override
    public Transferable copyTransferable() {
        return copyPitchBendMapping();
    }

    @Override
    public DeviceContext copyDeviceContext() {
        return copyPitchBendMapping();
    }

    @Override
    public Environment getEnvironment() {
        return getWidgetType();
    }

    @Override
    public Object clone() {
        // Returns a copy through ObjectCopier, not Object.clone.
        return copyPitchBendMapping();
    }
    /*</editor-fold>*/
}
