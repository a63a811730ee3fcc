package unnamed;

import com.drarovan.extension.controller.api.AbsoluteHardwareControlBinding;
import com.drarovan.flt.control_surface.proxy.HardwareBindingInteractionListener;
import com.drarovan.flt.control_surface.proxy.ParameterBinding;
import com.drarovan.flt.control_surface.values.ParameterProxy;

/**
 * Binds an absolute control to a parameter over part of the parameter's range (min..max, normalized). The parameter
 * takes over from the control only once the control has caught up with it (has come near its current value), so a
 * move does not make the value jump.
 */
public class AbsoluteBinding implements AbsoluteHardwareControlBinding, ParameterBinding {
    /** How near (normalized) the control must come to the parameter's value to catch up with it. */
    private static final double CATCH_UP_DISTANCE = 0.01;

    private final AbsoluteControlImpl control;
    private final ParameterProxy parameter;
    private final double min;
    private final double max;
    private boolean isEnabled;
    private HardwareBindingInteractionListener boundParameter;

    public AbsoluteBinding(final AbsoluteControlImpl control, final ParameterProxy parameter, final double min,
        final double max) {
        this.control = control;
        this.parameter = parameter;
        this.min = min;
        this.max = max;
        // the parameter keeps its bindings on the document thread
        parameter.getControlSurface().runLater(() -> parameter.hardwareBindingAdded(this));
    }

    public AbsoluteControlImpl getControl() {
        return control;
    }

    /** The value in the parameter's normalized range that the control's position (0..1) stands for. */
    public double toControlValue(final double controlPosition) {
        return min + (max - min) * controlPosition;
    }

    /** Whether the control's current position is near the parameter's current value. */
    public boolean isCaughtUp() {
        final double controlValue = toControlValue(control.getSource().getDocumentValue().getDoubleValue());
        return Math.abs(controlValue - parameter.getCurrentNormalizedValue()) <= CATCH_UP_DISTANCE;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public void setBoundParameter(final HardwareBindingInteractionListener parameter) {
        boundParameter = parameter;
    }

    @Override
    public void removeBinding() {
        // the parameter keeps its bindings on the document thread
        parameter.getControlSurface().runLater(() -> {
            if (boundParameter != null) {
                parameter.hardwareBindingRemoved(this);
            }
        });
    }
}
