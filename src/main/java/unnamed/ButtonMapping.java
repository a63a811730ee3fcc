/*
 * Maps a controller button onto a ranged value target. handleMessage asks the mapping source
 * whether a message is meant for this mapping and, on a press, toggles the target between
 * normalized 0 and 1. Every type getter below answers with the one ButtonMappingWidget instance,
 * and every copy method goes through copyButtonMapping.
 */
package unnamed;

import com.drarovan.flt.control_surface.values.RangedValueTarget;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ObjectCopier;

/**
 * A button of a controller (a note, or a CC sent with a value above 0 when pressed and 0 when released) mapped to a
 * value (as a track's volume): each press switches it between its minimum and its maximum; releasing does nothing.
 */
public class ButtonMapping extends ControllerMapping {
    public static ButtonMapping create(MappingSource source) {
        ButtonMapping n = new ButtonMapping();
        // The mapping takes its setup from the source, then completes initialization; the
        // assertion checks that the mapping is fully set up before it is returned.
        n.initFrom(source);
        n.completeInitialization();
        assert AssertionSupport.check(n.isFullyInitialized());
        return n;
    }

    protected ButtonMapping() {
    }

    @Override
    public boolean handleMessage(int portIndex, int status, int data1, int data2) {
        final MappingSource source = getMappingSource();
        final int command = source.acceptedCommand(portIndex, status, data1, data2);
        // A negative command means the source does not accept this message for the port, so false
        // reports it as unhandled.
        if (command < 0) {
            return false;
        }
        // Only a press, with a normalized value above 0, toggles the target; a release gives 0 and
        // is still reported as handled. A target at 1 or above goes to 0, while one at 0.4 goes to
        // 1.
        if (source.normalizedValue(command, data1, data2) > 0) {
            final RangedValueTarget target = source.getTarget();
            target.setNormalizedValue(target.getCurrentNormalizedValue() >= 1 ? 0 : 1);
        }
        return true;
    }

    public ButtonMapping copyButtonMapping() {
        // Copies the whole mapping with ObjectCopier and casts the result back; each copy method
        // below returns this.
        return (ButtonMapping) new ObjectCopier().copy(this);
    }

    public ButtonMappingWidget getWidgetType() {
        return ButtonMappingWidget.INSTANCE;
    }

    @Override
    public ControllerMappingType getControllerMappingType() {
        return getWidgetType();
    }

    @Override
    public ControllerMapping copyControllerMapping() {
        return copyButtonMapping();
    }

    @Override
    public AbstractMappingLayerType getMappingLayerType() {
        return getWidgetType();
    }

    @Override
    public AbstractMappingLayer copyMappingLayer() {
        return copyButtonMapping();
    }

    @Override
    public MappingNodeType getMappingNodeType() {
        return getWidgetType();
    }

    @Override
    public MappingNode copyMappingNode() {
        return copyButtonMapping();
    }

    @Override
    public ModelComponentType getModelComponentType() {
        return getWidgetType();
    }

    @Override
    public ModelComponent copyModelComponent() {
        return copyButtonMapping();
    }

    @Override
    public Lockable getLockable() {
        return getWidgetType();
    }

    @Override
    public Cloneable copyCloneable() {
        return copyButtonMapping();
    }

    @Override
    public Nameable getNameable() {
        return getWidgetType();
    }

    @Override
    public Widget copyWidget() {
        return copyButtonMapping();
    }

    @Override
    public Resettable getResettable() {
        return getWidgetType();
    }

    @Override
    public Transferable copyTransferable() {
        return copyButtonMapping();
    }

    @Override
    public DeviceContext copyDeviceContext() {
        return copyButtonMapping();
    }

    @Override
    public Environment getEnvironment() {
        return getWidgetType();
    }

    @Override
    public Host getHost() {
        return getWidgetType();
    }

    @Override
    public ModelContext copyModelContext() {
        return copyButtonMapping();
    }

    @Override
    public Object clone() {
        return copyButtonMapping();
    }
}
