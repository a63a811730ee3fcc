package unnamed;

import com.drarovan.extension.controller.api.RelativeHardwareControlToRangedValueBinding;
import com.drarovan.flt.control_surface.proxy.HardwareBindingInteractionListener;
import com.drarovan.flt.control_surface.proxy.ParameterBinding;
import com.drarovan.flt.control_surface.values.ParameterProxy;

/**
 * Binds a relative control (an encoder) to a parameter over part of its range (min..max, normalized); each step of
 * the control moves the value by the step times the acceleration (sensitivity).
 */
public class RelativeBinding implements RelativeHardwareControlToRangedValueBinding, ParameterBinding {
    private final RelativeControlImpl control;
    private final ParameterProxy parameter;
    private final double min;
    private final double max;
    private final double acceleration;
    private boolean isEnabled;
    private HardwareBindingInteractionListener boundParameter;

    public RelativeBinding(final RelativeControlImpl control, final ParameterProxy parameter, final double min,
        final double max, final double acceleration) {
        this.control = control;
        this.parameter = parameter;
        this.min = min;
        this.max = max;
        this.acceleration = acceleration;
        // the parameter keeps its bindings on the document thread
        parameter.getControlSurface().runLater(() -> parameter.hardwareBindingAdded(this));
    }

    public RelativeControlImpl getControl() {
        return control;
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
