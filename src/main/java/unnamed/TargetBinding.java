package unnamed;

import com.drarovan.extension.controller.api.HardwareBinding;
import com.drarovan.flt.control_surface.values.ParameterProxy;
import com.drarovan.flt.control_surface.values.RangedValueProxy;
import com.drarovan.flt.control_surface.values.RangedValueTarget;

/**
 * A binding of a hardware control to what it moves (its source: a parameter or a value an extension holds). Enabled,
 * it passes the control's moves (0..1) to the source's target; the control disables it while another target is
 * active.
 */
public class TargetBinding implements HardwareBinding {
    private final BaseTargetControl owner;
    private final BindingSource source;
    private boolean enabled = true;
    private double lastValue = Double.NaN;

    public TargetBinding(final BaseTargetControl owner, final BindingSource source) {
        this.owner = owner;
        this.source = source;
    }

    public BaseTargetControl getOwner() {
        return owner;
    }

    public BindingSource getSource() {
        return source;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /** The value last passed on, NaN before the first or after a reset. */
    public double getLastValue() {
        return lastValue;
    }

    /** Forgets the value last passed on. */
    public void reset() {
        lastValue = Double.NaN;
    }

    /** Passes the control's value (0..1) to the source's target, when enabled; on the document thread. */
    public void adjust(final double value) {
        if (!enabled) {
            return;
        }
        final RangedValueProxy proxy = source instanceof ParameterProxy ? ((ParameterProxy) source).getValueProxy()
            : source instanceof RangedValueProxy ? (RangedValueProxy) source : null;
        final RangedValueTarget target = proxy != null ? (RangedValueTarget) proxy.getTarget() : null;
        if (target != null && target.isSettable()) {
            target.setNormalizedValue(value);
            lastValue = value;
        }
    }

    /** Removes the binding from its control; on the document thread. */
    public void remove() {
        owner.removeBinding(this);
    }

    @Override
    public void removeBinding() {
        owner.getControlSurface().postEvent(new ControlSurfaceEvent(owner) {
            @Override
            protected void run() {
                if (owner.getBindings().contains(TargetBinding.this)) {
                    remove();
                }
            }
        });
    }
}
